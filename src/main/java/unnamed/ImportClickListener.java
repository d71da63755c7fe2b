package unnamed;

import android.content.Context;
import android.content.Intent;
import android.preference.Preference;

/**
 * Starts ImportActivity. Returning true marks the click as handled and stops default preference
 * handling.
 */
final class ImportClickListener implements Preference.OnPreferenceClickListener {
	final SettingsFragment fragment;
	ImportClickListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onPreferenceClick(Preference pref) {
		final Context ctx = fragment.getHostActivity();
		ctx.startActivity(new Intent(ctx, ImportActivity.class));
		return true;
	}
}
