/*
 * Preference list fragment that remembers, through PreferenceKeyStore, which preference screen was
 * last shown and reopens it when preferences are loaded from a resource.
 * addPreferencesFromResource is routed through showPreferenceScreen, so every load takes the
 * restoring path.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;

public abstract class PreferenceFragmentBase extends PreferenceListFragment
{
	private boolean noPendingKey;

	@Override
	public void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		noPendingKey = PreferenceKeyStore.getKey(getActivity()) == null;
	}

	/**
	 * Show root preference from a resource.
	 *
	 * @param preferencesResId
	 *            the new {@link PreferenceScreen} hierarchy resource
	 */
	public final void showPreferenceScreen(final int preferencesResId)
	{
		// Loads the whole hierarchy first so the stored key can be looked up in it.
		super.addPreferencesFromResource(preferencesResId);
		// restore former preference screen
		final Activity activity = getActivity();
		if (activity != null)
		{
			String lastKey = PreferenceKeyStore.getKey(activity);
			if (lastKey != null)
			{
				// A stored key must name a PreferenceScreen in the loaded hierarchy; a missing key
				// or one naming any other kind of preference throws.
				final Preference lastScreen = preferenceManager == null ? null : preferenceManager.findPreference(lastKey);
				if (lastScreen == null || !(lastScreen instanceof PreferenceScreen))
					throw new IllegalArgumentException(lastKey + " key is not a legal PreferenceScreen!");
				lastScreen.setDependency(null);
				this.setPreferenceScreen((PreferenceScreen)lastScreen);
				activity.setTitle(lastScreen.getTitle());
			}
			// Stores the key of the screen now shown, or null, so the next load reopens the same
			// screen.
			PreferenceKeyStore.putKey(activity, getPreferenceScreen() == null ? null : getPreferenceScreen().getKey());
		}
	}

	/**
	 * @deprecated Recommended to use {@link #showPreferenceScreen(int)}.
	 */
	@Override
	@Deprecated
	public final void addPreferencesFromResource(final int preferencesResId)
	{
		this.showPreferenceScreen(preferencesResId);
	}
}
