package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Indeterminate progress dialog shown while app caches are cleared, found again by its class-name
 * tag.
 */
public class ClearCacheDialog2 extends BaseDialogFragment {
	public static void show(final Fragment frag) {
		if (ActivityUtil.isFinishing(frag.D)) {
			return;
		}
		final ClearCacheDialog2 dialog = new ClearCacheDialog2();
		dialog.setTarget(frag);
		// The flag passed here differs from the one LicenseDialog passes (true); the dialog itself
		// can still be cancelled.
		dialog.a(false);
		dialog.a(frag.C, ClearCacheDialog2.class.getSimpleName());
	}
	
	public static void dismiss(final Fragment frag) {
		if (ActivityUtil.isFinishing(frag.D)) {
			return;
		}
		final SupportFragmentManager fragmentManager = frag.C;
		final ClearCacheDialog2 prev = (ClearCacheDialog2) fragmentManager.findFragmentByTag(ClearCacheDialog2.class.getSimpleName());
		if (prev != null) {
			// The dialog is removed through a transaction rather than dismissed directly, and
			// nothing happens if none is showing.
			fragmentManager.beginTransaction().remove(prev).commit();
		}
	}
	
    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
    	final ProgressAlertDialog dlg = new ProgressAlertDialog(D);
        dlg.setTitle(StringRes.free_app_cache_title);
        dlg.setMessage(b(StringRes.waiting));
        dlg.setIndeterminate(true);
        dlg.setCancelable(true); 
    	return dlg;
    }
}
