/*
 * On a new "app_theme" choice, logs a SetTheme analytics event labelled "theme_" plus the value,
 * for example "theme_2". It then restarts the home screen and accepts the change.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.preference.Preference;

final class ThemeChangeListener implements Preference.OnPreferenceChangeListener {
	final SettingsFragment fragment;
	ThemeChangeListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onPreferenceChange(Preference pref, Object value) {
		final Activity activity = fragment.getHostActivity();
		AppAnalytics.getInstance().trackEvent("func", "SetTheme", String.format("theme_%s", (String)value), 0L);

		final Intent i = HomeWindow.homeIntent(activity);
		// FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing home screen in the task.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(i);
		// Returning true lets the preference store the new value.
		return true;
	}
}
