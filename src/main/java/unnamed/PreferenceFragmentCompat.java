/*
 * Support-library counterpart of PreferenceFragmentApi14, chosen by PreferenceFragmentProxy below
 * API 14; it needs a FragmentActivity host. It forwards the same lifecycle calls to the proxy
 * obtained from the ProxyListener activity. It reuses an existing fragment of its type in the
 * container and adds itself only to an empty container. Unlike the native host, it passes host
 * activity results to its superclass's onActivityResult and returns the inherited
 * preferenceManager field directly.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/**
 * Preference host fragment built on the support library, used below API level 14.
 *
 */
public final class PreferenceFragmentCompat extends PreferenceFragmentBase implements PreferenceHost
{
	/**
	 * Needs a FragmentActivity; reuses the fragment already in the container.
	 */
	static PreferenceFragmentCompat getOrCreate(final Activity activity, final int containerId)
	{
		// The cast throws ClassCastException when the activity is not a FragmentActivity.
		final Fragment existFragment = ((FragmentActivity)activity).getSupportFragmentManager().findFragmentById(containerId);
		// Example: if the container holds some other fragment, a new instance is returned, but
		// attachToActivity won't add it because the container is occupied.
		return (existFragment != null && (existFragment instanceof PreferenceFragmentCompat)) ?
				(PreferenceFragmentCompat)existFragment : new PreferenceFragmentCompat();
	}

	private PreferenceFragmentProxy proxy;

	/**
	 * onCreate(Bundle): super first, then the proxy's onCreate.
	 */
	@Override
	public final void onCreate(final Bundle bundle)
	{
		super.onCreate(bundle);
		PreferenceFragmentProxy p = this.getProxy();
		if (p != null) p.onCreate();
	}

	@Override
	public final void onActivityCreated(final Bundle bundle)
	{
		// The proxy's onActivityCreated runs before the superclass's.
		PreferenceFragmentProxy p = this.getProxy();
		if (p != null) p.onActivityCreated();
		super.onActivityCreated(bundle);
	}

	@Override
	public final void onDestroy()
	{
		PreferenceFragmentProxy p = this.getProxy();
		// The proxy is torn down before the fragment's own onDestroy.
		if (p != null) p.onDestroy();
		super.onDestroy();
	}

	@Override
	public final void onPause()
	{
		// onPause and onResume only fetch and cache the proxy; nothing is forwarded to it.
		this.getProxy();
		super.onPause();
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		this.getProxy();
	}

	@Override
	public final void onStart()
	{
		// Super runs first on start and last on stop.
		super.onStart();
		PreferenceFragmentProxy p = this.getProxy();
		if (p != null) p.onStart();
	}

	@Override
	public final void onStop()
	{
		PreferenceFragmentProxy p = this.getProxy();
		if (p != null) p.onStop();
		super.onStop();
	}

	//////////////// Implementation of PreferenceHost

	@Override
	public final void onHostActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		// Hands the host activity's result to this fragment's inherited result handling.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public final void attachToActivity(final Activity activity, final int containerId)
	{
		final FragmentManager manager = ((FragmentActivity)activity).getSupportFragmentManager();
		// An occupied container is left as is, so repeated calls add at most one fragment.
		if (manager.findFragmentById(containerId) == null)
		{
			manager.beginTransaction()
					.add(containerId, this)
					.commit();
		}
	}

	@Override
	public final PreferenceManager getManager()
	{
		return this.preferenceManager;
	}

	@Override
	public final Activity getHostActivity()
	{
		return this.getActivity();
	}

	@Override
	public final void addPreferences(final int resId)
	{
		// Goes through showPreferenceScreen, so the last shown screen is restored.
		this.showPreferenceScreen(resId);
	}

	// Private Methods

	private PreferenceFragmentProxy getProxy()
	{
		if (this.proxy == null)
		{
			// The activity must be attached and implement ProxyListener, otherwise this throws.
			this.proxy = ((ProxyListener)this.getActivity()).getPreferenceProxy();
		}
		return this.proxy;
	}

}
