/*
 * Starts the HistoryWnd screen from the host activity when tapped; SettingsFragment attaches it to
 * the "report_bug" preference.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.preference.Preference;

import com.lorsaza.gphone.app2sd.history.HistoryWnd;

final class HistoryClickListener implements Preference.OnPreferenceClickListener {
	final SettingsFragment fragment;
	HistoryClickListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onPreferenceClick(Preference pref) {
		final Activity activity = fragment.getHostActivity();
		activity.startActivity(new Intent(activity, HistoryWnd.class));
		return true;
	}
}
