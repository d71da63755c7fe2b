/*
 * Handler that re-enables a BaseAlertFragment's dialog buttons when message 100 arrives; it
 * ignores other messages.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class DelayedButtonHandler extends Handler {
	DelayedButtonHandler(BaseAlertFragment f) {
		super();
		mFragment = f;
	}

	final BaseAlertFragment mFragment;

	@Override
	public final void handleMessage(final Message msg) {
		if (msg.what == 100) {
			mFragment.enableButtons();
		}
	}
}
