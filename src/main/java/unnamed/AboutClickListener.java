/*
 * Opens the AboutWnd screen from the activity hosting the given SettingsFragment; SettingsFragment
 * attaches it to the "about" preference.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.preference.Preference;

import com.lorsaza.gphone.app2sd.wnd.AboutWnd;

final class AboutClickListener implements Preference.OnPreferenceClickListener {
	final SettingsFragment fragment;
	AboutClickListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onPreferenceClick(Preference pref) {
		final Activity activity = fragment.getHostActivity();
		activity.startActivity(new Intent(activity, AboutWnd.class));
		// True marks the tap as handled, so the preference does no default handling.
		return true;
	}
}
