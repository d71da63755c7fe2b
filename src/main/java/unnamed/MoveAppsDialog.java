/*
 * Lets the user pick which packages to move. show stores the package names in the arguments under
 * "apps", and onCreateDialog rebuilds a multi-choice list from them with every entry checked.
 * ChoiceListener and MoveConfirmListener share one boolean array, so the toggles made in the list
 * are what the OK handler reads.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.DialogFragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

public final class MoveAppsDialog extends DialogFragment {
	public static void show(final Fragment frag, final ArrayList<String> apps) {
		final FragmentActivity activity = frag.getActivity();
		// This guard checks for a null activity or window directly rather than through
		// BaseAppActivity.isActivityGone.
		if (activity == null || activity.getWindow() == null) {
			return;
		}
		
		final MoveAppsDialog dialog = new MoveAppsDialog();
		dialog.setTargetFragment(frag, 0);
		final Bundle argument = new Bundle();
		argument.putStringArrayList("apps", apps);
		dialog.setArguments(argument);
		dialog.show(frag.getFragmentManager(), dialog.getClass().getSimpleName());
	}
	
    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
    	final Bundle argument = getArguments();
    	// Missing arguments, a missing package list or a missing target fragment make this return
    	// null instead of a dialog.
    	if (argument == null) {
    		return null;
    	}
    	final ArrayList<String> pkgs = argument.getStringArrayList("apps");
    	if (pkgs == null) {
    		return null;
    	}
    	
    	final AppListFragment frag = (AppListFragment) getTargetFragment();
    	if (frag == null) {
    		return null;
    	}
    	
        final int pkgCount = pkgs.size();
        final String[] pkgLabels = new String[pkgCount];
        for (int i = 0; i < pkgCount; i++) {
        	final String pkg = pkgs.get(i);
        	final AppInfo info = frag.appManager.findEntry(pkg);
        	// A package with no cache entry or no label is shown by its package name.
        	pkgLabels[i] = info == null || info.label == null ? pkg : info.label;
        }
        
        final boolean[] checked = new boolean[pkgCount];
        Arrays.fill(checked, true);
        final AlertDialog appDlg =
        		new AlertDialog.Builder(frag.getActivity())
                .setTitle(StringResources.move_all_title)
                .setMultiChoiceItems(pkgLabels, checked,
        				new ChoiceListener(this, checked))
                .setPositiveButton(android.R.string.ok,
                		new MoveConfirmListener(this, pkgCount, checked, frag, pkgs))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        return appDlg;
    }
}
