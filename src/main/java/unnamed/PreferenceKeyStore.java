package unnamed;

import android.app.Activity;

/**
 * Keeps the key of the nested PreferenceScreen last shown in the hosting activity's Intent extras, so
 * a recreated settings window reopens that screen.
 */
final class PreferenceKeyStore {
	static final String EXTRA_KEY = "unnamed.pref_screen_key";

	private PreferenceKeyStore() {
	}

	static String getKey(Activity activity) {
		// A key stored as null reads back the same as a missing key.
		return activity.getIntent().getStringExtra(EXTRA_KEY);
	}

	static void putKey(Activity activity, String key) {
		// The change is made to the activity's own Intent, so it lasts only as long as that Intent
		// is kept.
		activity.getIntent().putExtra(EXTRA_KEY, key);
	}
}
