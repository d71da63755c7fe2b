/*
 * Base application that tracks usage sessions. It publishes itself as a static singleton, restores
 * session counters from the multi-process "_base_sess" preferences in onCreate, and registers
 * SessionActivityCallbacks to collect foreground time. getSessionTime folds the time since the
 * last resume into sessionDuration, closeSession turns that duration into a running average and
 * counts the session, and saveSessionState writes every counter plus a timestamp. Below SDK 14
 * only AppInit and DensityUtils run, and no session tracking is set up.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.SystemClock;

public abstract class BaseApplication extends Application {

	public static BaseApplication instance;

	public static BaseApplication getInstance() {
		return instance;
	}

	public BaseApplication() {
		super();
		// Set in the constructor, so getInstance works before onCreate runs.
		instance = this;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		AppInit.init(this);
		DensityUtils.init(this);

		// registerActivityLifecycleCallbacks exists only from API 14, so session tracking stops
		// here on older devices.
		if (!isSdkSupported())
			return;

		SharedPreferences prefs = getSharedPreferences("_base_sess", Context.MODE_MULTI_PROCESS);

		sessionCount = prefs.getInt("sess_c", 0);
		averageSessionLength = prefs.getLong("sess_at", 0);
		sessionDuration = prefs.getLong("sess_ct", 0);

		lastSaveTime = prefs.getLong("time", 0);
		// a stored session saved at least 30 minutes ago is closed
		if (sessionDuration != 0) {
			long now = System.currentTimeMillis();
			// 1800000 ms is 30 minutes; a stored timestamp of 0 with a nonzero duration also
			// counts as stale.
			if (now - lastSaveTime >= 1800000L) {
				closeSession();
				// Saving at once persists the zeroed duration and the new average, so a later
				// start does not close the same session again.
				saveSessionState();
			}
		}

		registerActivityLifecycleCallbacks(new SessionActivityCallbacks(this));
	}

	/************************************************************************************
	 * Session
	 ***********************************************************************************/

	public static boolean isSdkSupported() {
		return SdkVersion.get() >= 14;
	}

	public int sessionCount;

	/**
	 * 0 = never used
	 */
	public long averageSessionLength;

	public long sessionDuration;
	/**
	 * <p>
	 * elapsed realtime of the last resume, 0 once it has been added to the
	 * session duration
	 * </p>
	 */
	long resumeTime;
	private long lastSaveTime;

	/**
	 * Adds the elapsed time since resumeTime and zeroes it, so repeated calls never count the same
	 * interval twice. Example: resumeTime 5000 and now 65000 add 60000 ms. A negative difference
	 * leaves both values unchanged.
	 */
	public final long getSessionTime() {
		if (resumeTime != 0) {
			long curTime = SystemClock.elapsedRealtime() - resumeTime;
			if (curTime >= 0) {
				sessionDuration += curTime;
				resumeTime = 0;
			}
		}

		return sessionDuration;
	}

	void closeSession() {
		// The average weighs at most 10 earlier sessions. Example: an average of 60000 after 10
		// sessions and a new duration of 170000 give (600000 + 170000) / 11 = 70000.
		int sessCountForAvg = Math.min(sessionCount, 10);
		averageSessionLength = (averageSessionLength * sessCountForAvg + sessionDuration) / (sessCountForAvg + 1);
		sessionCount++;

		// Resetting to 10 before overflow keeps the averaging weight the same, since
		// min(sessionCount, 10) is still 10.
		if (sessionCount == Integer.MAX_VALUE) {
			sessionCount = 10;
		}

		// Runs before sessionDuration is cleared, so an override can still read the finished
		// session's length.
		onSessionEnd();

		sessionDuration = 0;
	}

	/**
	 * Called when a session ends
	 */
	public void onSessionEnd() {
		// no-op
	}

	@SuppressLint("CommitPrefEdits")
	@TargetApi(14)
	final void saveSessionState() {
		Editor editor = getSharedPreferences("_base_sess", Context.MODE_MULTI_PROCESS).edit();
		editor.putInt("sess_c", sessionCount);
		editor.putLong("sess_at", averageSessionLength);
		editor.putLong("sess_ct", sessionDuration);

		lastSaveTime = System.currentTimeMillis();
		editor.putLong("time", lastSaveTime);

		EditorCompat.applyOrCommit(editor);
	}
}
