/*
 * Logs the new "view_type" value as a SetViewType analytics event and accepts it.
 * SettingsFragment.onSharedPreferenceChanged then refreshes the summary once the value is saved.
 */
package unnamed;

import android.preference.Preference;

final class ViewTypeChangeListener implements Preference.OnPreferenceChangeListener {
	final SettingsFragment fragment;
	ViewTypeChangeListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onPreferenceChange(Preference pref, Object value) {
		// The cast expects the string value that a list preference delivers.
		final String type = (String)value;
		final AppAnalytics analytics = AppAnalytics.getInstance();
		fragment.getHostActivity();
		analytics.trackEvent("func", "SetViewType", type, 0L);
		return true;
	}
}
