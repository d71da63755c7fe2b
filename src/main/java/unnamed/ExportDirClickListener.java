/*
 * Opens BaseThemedActivity for a result, passing the saved io path under "init_dir" and the name
 * "export" under "new_dir_name", and reports the tap handled.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.preference.Preference;

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

/**
 * Asks BaseThemedActivity to pick a folder, starting at the current path.
 */
final class ExportDirClickListener implements Preference.OnPreferenceClickListener {
	final SettingsFragment fragment;
	ExportDirClickListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onPreferenceClick(Preference pref) {
		final Activity activity = fragment.getHostActivity();
		final Intent i = new Intent(activity, BaseThemedActivity.class);
		final String initPath = PrefWnd.getIoPath(activity);
		i.putExtra("init_dir", initPath);
		i.putExtra("new_dir_name", "export");
		// Started from the host activity rather than the fragment, so the result arrives in that
		// activity's onActivityResult with request code 3.
		activity.startActivityForResult(i, 3);
		return true;
	}
}
