/*
 * Indeterminate progress dialog shown while app caches are cleared. show attaches it to the
 * calling fragment, tagged with the class simple name, and dismiss finds it by that same tag and
 * removes it.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class ClearCacheProgressDialog extends DialogFragment {
	public static void show(final Fragment frag) {
		// Both methods return early when the activity is gone, so no fragment transaction runs
		// against it.
		if (BaseAppActivity.isActivityGone(frag.getActivity())) {
			return;
		}
		final ClearCacheProgressDialog dialog = new ClearCacheProgressDialog();
		dialog.setTargetFragment(frag, 0);
		dialog.setCancelable(false);
		dialog.show(frag.getFragmentManager(), ClearCacheProgressDialog.class.getSimpleName());
	}
	
	public static void dismiss(final Fragment frag) {
		if (BaseAppActivity.isActivityGone(frag.getActivity())) {
			return;
		}
		final FragmentManager fragmentManager = frag.getFragmentManager();
		// If no dialog is found under the tag, nothing is removed.
		final ClearCacheProgressDialog prev = (ClearCacheProgressDialog) fragmentManager.findFragmentByTag(ClearCacheProgressDialog.class.getSimpleName());
		if (prev != null) {
			fragmentManager.beginTransaction().remove(prev).commit();
		}
	}
	
    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
    	final ProgressAlertDialog dlg = new ProgressAlertDialog(getActivity());
        dlg.setTitle(StringResources.free_app_cache_title);
        dlg.setMessage(getString(StringResources.waiting));
        dlg.setIndeterminate(true);
        dlg.setCancelable(true); 
    	return dlg;
    }
}
