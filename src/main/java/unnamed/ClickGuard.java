package unnamed;

import android.app.Activity;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

/**
 * Filters out repeated taps: a tap in the same activity less than 500 ms after the last one
 * that got through is blocked.
 */
public final class ClickGuard {

	private static final long MIN_INTERVAL_MS = 500;

	private static WeakReference<Activity> lastActivity;
	private static long lastClickTime;

	private ClickGuard() {
	}

	public static boolean isBlocked(Activity activity) {
		// elapsedRealtime does not jump when the wall clock is changed.
		final long now = SystemClock.elapsedRealtime();
		// A tap in another activity always passes and restarts the window; the weak reference does
		// not keep a finished activity alive.
		if (lastActivity != null && lastActivity.get() == activity && now - lastClickTime < MIN_INTERVAL_MS) {
			return true;
		}
		// Only taps that pass restart the window: taps at 0, 300 and 600 ms give pass, blocked,
		// pass.
		lastActivity = new WeakReference<Activity>(activity);
		lastClickTime = now;
		return false;
	}
}
