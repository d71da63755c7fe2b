package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Statics about the home window: the intent that returns to it and the check whether an activity
 * is it (the top window the launcher opens).
 */
public final class HomeWindow {
	/** Intent of the launcher window, which reopens the home window; CLEAR_TOP set. */
	public static Intent homeIntent(Context context) {
		// activityClass is read from the application singleton, so App2SdApplication must already
		// be created.
		Intent intent = new Intent(context, App2SdApplication.getInstance().activityClass);
		// With CLEAR_TOP, if that activity is already in the task, the windows above it are closed
		// and no second copy is stacked.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return intent;
	}

	/** True when activity is the top window chosen in the settings. */
	public static boolean isHomeWindow(Activity activity) {
		// This compares exact classes, so a subclass of the top window does not count.
		return activity != null && activity.getClass() == MainWindow.getTopWindowClass(activity);
	}
}
