/*
 * Purchase prompt whose yes button runs LicenseClickListener, while no only closes it. show2 hosts
 * the prompt as a DialogFragment when the activity is a FragmentActivity, so the fragment manager
 * can recreate it through onCreateDialog. For a plain Activity, it shows the built AlertDialog
 * directly. Both paths share buildDialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

public final class LicenseDialog extends DialogFragment {
	public static void show2(final Activity activity) {
		if (BaseAppActivity.isActivityGone(activity)) {
			return;
		}
		if (activity instanceof FragmentActivity) {
			final LicenseDialog dialog = new LicenseDialog();
			// The flag passed here differs from the one ClearCacheProgressDialog passes (false).
			dialog.setCancelable(true);
			dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), dialog.getClass().getSimpleName());
		} else {
			buildDialog(activity).show();
		}
	}
	
    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
    	return buildDialog(getActivity());
    }
    
    /**
     * The prompt is built against the given context, which LicenseClickListener also uses to start
     * its activity.
     */
    private static Dialog buildDialog(final Context context) {
        final AlertDialog appDlg =
            new AlertDialog.Builder(context)
            .setTitle(StringResources.dlg_purchase_title)
            .setMessage(StringResources.dlg_purchase_msg)
            .setCancelable(false)
            .setNegativeButton(android.R.string.no, null)
            .setPositiveButton(android.R.string.yes, new LicenseClickListener(context))
            .create();
        return appDlg;
    }
}
