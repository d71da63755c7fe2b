/*
 * Passes a tap on the "more_apps" preference to PrefWnd.openMoreApps with the host activity, and
 * reports the tap handled.
 */
package unnamed;

import android.preference.Preference;

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

final class MoreAppsClickListener implements Preference.OnPreferenceClickListener {
	final SettingsFragment fragment;
	MoreAppsClickListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onPreferenceClick(Preference pref) {
		PrefWnd.openMoreApps(fragment.getHostActivity());
		return true;
	}
}
