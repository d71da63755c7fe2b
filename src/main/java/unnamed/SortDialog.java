/*
 * show attaches a SortDialog to the calling fragment, and onCreateDialog casts that target back to
 * BaseAppGridFragment, so show must be called from such a fragment. The options come from the
 * sort_opts array, and the option's index is the sort mode SortClickListener stores. The dialog
 * has no buttons and closes once an option is picked.
 */
package unnamed;

import android.support.v4.app.DialogFragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

/**
 * Single-choice sort picker, preselected with the fragment's current sortMode.
 */
public final class SortDialog extends DialogFragment {
	public static void show(final Fragment frag) {
		if (BaseAppActivity.isActivityGone(frag.getActivity())) {
			return;
		}
		final SortDialog dialog = new SortDialog();
		dialog.setTargetFragment(frag, 0);
		dialog.show(frag.getFragmentManager(), dialog.getClass().getSimpleName());
	}
	
    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
    	final BaseAppGridFragment frag = (BaseAppGridFragment) getTargetFragment();
    	if (frag == null) {
    		return null;
    	}
    	
        final AlertDialog appDlg =
            new AlertDialog.Builder(getActivity())
            .setTitle(StringResources.menu_sort_by)
            .setSingleChoiceItems(ArrayIds.sort_opts, frag.sortMode,
            		new SortClickListener(this, frag))
            .create();
        return appDlg;
    }
}
