/*
 * Handles a tap on the "export" preference by creating a fresh ExportHelper, calling exportFile on
 * the host activity with false, and reporting the tap handled.
 */
package unnamed;

import android.app.Activity;
import android.preference.Preference;

final class ExportClickListener implements Preference.OnPreferenceClickListener {
	final SettingsFragment fragment;
	ExportClickListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onPreferenceClick(Preference pref) {
		final Activity activity = fragment.getHostActivity();
		final ExportHelper helper = new ExportHelper();
		helper.exportFile(activity, false);
		return true;
	}
}
