/*
 * Drives BaseApplication's session accounting from activity lifecycle events. Each resume stamps
 * resumeTime, each pause adds the elapsed time to the session and saves it, and destroying the
 * last live activity closes the session. activityCount holds created minus destroyed activities.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

final class SessionActivityCallbacks implements Application.ActivityLifecycleCallbacks {

	final BaseApplication app;
	private int activityCount;

	SessionActivityCallbacks(BaseApplication app) {
		this.app = app;
	}

	@Override
	public final void onActivityResumed(Activity activity) {
		// elapsedRealtime is used so wall-clock changes do not distort the measured interval.
		app.resumeTime = SystemClock.elapsedRealtime();
		currentActivity = activity;
	}

	private Activity currentActivity;

	@Override
	public final void onActivityPaused(Activity activity) {

		currentActivity = null;

		// Called for its side effect of adding the resumed interval to sessionDuration; the return
		// value is unused.
		app.getSessionTime();
		app.saveSessionState();
	}

	@Override
	public final void onActivityStarted(Activity activity) {
	}

	@Override
	public final void onActivityStopped(Activity activity) {
	}

	@Override
	public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		++activityCount;
	}

	@Override
	public final void onActivityDestroyed(Activity activity) {
		--activityCount;

		// A configuration change destroys and recreates the activity, so that destruction does not
		// end the session.
		if (activityCount == 0 && !activity.isChangingConfigurations()) {
			app.closeSession();
		}

		// Saved on every destroy, so after closeSession the zeroed duration and the updated
		// average are persisted.
		app.saveSessionState();
	}

	@Override
	public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}
}
