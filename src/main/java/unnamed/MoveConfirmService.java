/*
 * A foreground service that shows a non-cancelable system alert for each start intent carrying
 * extras, asking whether to move the named app. The package, label and flags are kept in fields
 * that the accept and cancel listeners read back when a button is pressed.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;

public class MoveConfirmService extends ForegroundService {
	private static final String TAG = MoveConfirmService.class.getName();
	/**
	 * Extra keys carry the class name as prefix; PackageNotifier fills all three when it builds
	 * the start intent.
	 */
	public static String EXTRA_PKG = TAG + ".pkg";
	public static String EXTRA_APP = TAG + ".app";
	public static String EXTRA_FLAGS = TAG + ".flags";
	/**
	 * Each new start overwrites these fields, so the buttons of a dialog that is still open act on
	 * the most recent values.
	 */
	String pkgName, appName;
	int flags;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		final int ret = super.onStartCommand(intent, flags, startId);

		if (null != intent) {
			final Bundle extra = intent.getExtras();
			if (null != extra) {
				pkgName = extra.getString(EXTRA_PKG);
				appName = extra.getString(EXTRA_APP);
				// A missing flags extra becomes 0.
				this.flags = extra.getInt(EXTRA_FLAGS, 0);

				final String msg = getString(StringResources.dlg_move_app_confirm, appName);
				final AlertDialog dlg = new AlertDialog.Builder(App2SdApplication.getInstance())
						.setMessage(msg)
						.setCancelable(false)
						.setNegativeButton(StringResources.cancel_move,
								new CancelMoveListener(this))
						.setPositiveButton(StringResources.okay_to_move,
								new AcceptMoveListener(this)).create();
				// The system alert window type is set before show so that a dialog built on the
				// application context, with no activity, can be displayed.
				dlg.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
				dlg.show();
			}
		}

		return ret;
	}
}
