/*
 * Handler for ShowcaseActivity: message 100 shows the current tutorial step, and every other
 * message finishes the activity.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class ShowcaseHandler extends Handler {
	final ShowcaseActivity activity;

	ShowcaseHandler(ShowcaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 100) {
			activity.showTutorialStep();
		} else {
			activity.finish();
		}
	}
}
