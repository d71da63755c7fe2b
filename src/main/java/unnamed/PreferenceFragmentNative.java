package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.preference.PreferenceFragment;

/**
 * The framework PreferenceFragment (API 14 and up) with the same showPreferenceScreen(int) as the
 * support-library PreferenceFragmentBase.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public abstract class PreferenceFragmentNative extends PreferenceFragment {
	public final void showPreferenceScreen(final int preferencesResId) {
		// Adds to the current root screen, so two calls show both resources together.
		addPreferencesFromResource(preferencesResId);
	}
}
