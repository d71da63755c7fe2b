package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Handler for the host activity: message 1 completes a pending stop, message 2 resumes fragments.
 */
final class HostActivityHandler extends Handler {
	HostActivityHandler(SupportActivity host) {
		activity = host;
	}
	
	@Override
	public final void handleMessage(Message msg) {
        switch (msg.what) {
			case 1:
			// The stop runs only if the activity is still stopped when the message arrives.
			if (activity.mStopped) {
				activity.doReallyStop(false);
			}
			break;

			case 2:
			activity.onResumeFragments();
			// Pending fragment transactions run after onResumeFragments.
			activity.mFragments.execPendingActions();
			break;

			default:
			super.handleMessage(msg);
        }
	}
	
	final SupportActivity activity;
}
