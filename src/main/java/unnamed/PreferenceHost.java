package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

/**
 * The core APIs {@link PreferenceFragmentProxy} needs
 *
 */
public interface PreferenceHost
{
	/**
	 * Each host returns its own PreferenceManager.
	 */
	PreferenceManager getManager();

	void onHostActivityResult(final int requestCode, final int resultCode, final Intent data);

	Activity getHostActivity();

	/**
	 * Attach and show for the proxy to the activity
	 *
	 * @param activity    the activity should hold the fragment
	 * @param containerId the view ID to hold the attached fragment
	 */
	void attachToActivity(final Activity activity, final int containerId);

	/**
	 * Adds preferences from an XML resource to the host's screen.
	 */
	void addPreferences(final int resId);
}
