/*
 * Keeps the "notify_ringtone" summary in step with a new choice: it parses the string into a Uri,
 * looks up its title and accepts the change.
 */
package unnamed;

import android.net.Uri;
import android.preference.Preference;

final class RingtonePrefListener implements Preference.OnPreferenceChangeListener {
	final SettingsFragment fragment;
	RingtonePrefListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onPreferenceChange(Preference pref, Object value) {
		// A null or empty value parses to null, which gives an empty summary.
		final Uri ringtoneUri = SettingsFragment.parseRingtoneUri((String) value);
		pref.setSummary(fragment.getRingtoneTitle(ringtoneUri));
		return true;
	}
}
