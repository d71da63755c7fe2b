/*
 * Ties an activity and a container view to a preference host fragment. The native-fragment host is
 * picked from API 14 on and the support-library host below it. The host is looked up or created on
 * first use and cached. The lifecycle hooks here do nothing and are called by either host.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.preference.PreferenceManager;

/**
 * Wrap some actual real fragment for {@link PreferenceListFragment}'s basic
 * features, so that we could support both native and support library.
 *
 */
public class PreferenceFragmentProxy
{
	public Activity activity;
	public int containerId;

	private PreferenceHost host;

	public PreferenceFragmentProxy(final Activity activity, final int containerId)
	{
		// Fails at construction, since both hosts later cast their activity to ProxyListener.
		if (!(activity instanceof ProxyListener))
		{
			throw new IllegalArgumentException(activity.getClass().getName() + " should implement PreferenceFragmentProxy.OnListener!");
		}
		this.activity = activity;
		this.containerId = containerId;
	}

	public void onCreate()
	{
	}

	public void onDestroy()
	{
	}

	public void onActivityCreated()
	{
	}

	public void onStart()
	{
	}

	public void onStop()
	{
	}

	public final PreferenceManager getPreferenceManager()
	{
		return this.getHost().getManager();
	}

	public final Activity getHostActivity()
	{
		return this.getHost().getHostActivity();
	}

	public final PreferenceHost getHost()
	{
		if (this.host == null)
		{
			// Getting the host does not attach it; attachToActivity must still be called for it to
			// be shown.
			this.host = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) ?
					PreferenceFragmentApi14.getOrCreate(this.activity, this.containerId) : PreferenceFragmentCompat.getOrCreate(this.activity, this.containerId);
		}
		return this.host;
	}
}
