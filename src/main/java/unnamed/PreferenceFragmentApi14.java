/*
 * Native-fragment preference host used from API 14 on, chosen by PreferenceFragmentProxy.getHost.
 * Each lifecycle callback fetches the proxy from the activity, which must implement ProxyListener.
 * onCreate, onActivityCreated, onStart, onStop and onDestroy are forwarded to the proxy. onPause
 * and onResume only make sure the proxy is fetched and cached. getOrCreate reuses a fragment of
 * this type already in the container, and attachToActivity adds this fragment only when the
 * container is empty.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public final class PreferenceFragmentApi14 extends PreferenceFragmentNative implements PreferenceHost
{
	//////////// Static Methods

	static PreferenceFragmentApi14 getOrCreate(final Activity activity, final int containerId)
	{
		final Fragment existFragment = activity.getFragmentManager().findFragmentById(containerId);
		// Any other fragment in the container is left alone and a fresh instance is returned;
		// attachToActivity then won't add it because the container is occupied.
		return (existFragment != null && (existFragment instanceof PreferenceFragmentApi14)) ?
				(PreferenceFragmentApi14)existFragment : new PreferenceFragmentApi14();
	}

	///////////// END Static Methods

	private PreferenceFragmentProxy proxy;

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
		PreferenceFragmentProxy p = this.getProxy();
		// Here the proxy runs before super, while in onCreate and onStart it runs after super.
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
	}

	@Override
	public final void attachToActivity(final Activity activity, final int containerId)
	{
		final FragmentManager manager = activity.getFragmentManager();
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
		return this.getPreferenceManager();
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
			// Cached after the first lookup; the cast throws ClassCastException if the activity is
			// not a ProxyListener, and the call fails with NullPointerException while the fragment
			// is detached.
			this.proxy = ((ProxyListener)this.getActivity()).getPreferenceProxy();
		}
		return this.proxy;
	}
}
