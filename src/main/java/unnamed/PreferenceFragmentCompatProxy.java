package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;

/**
 * Proxy fragment built on the support library, used below API level 14.
 *
 */
public final class PreferenceFragmentCompatProxy extends PreferenceFragmentBase implements PreferenceHost
{
	/**
	 * Needs a SupportActivity; reuses the fragment already in the container.
	 */
	static PreferenceFragmentCompatProxy getOrCreate(final Activity activity, final int containerId)
	{
		final Fragment existFragment = ((SupportActivity)activity).getSupportFragmentManager().getFragment(containerId);
		return (existFragment != null && (existFragment instanceof PreferenceFragmentCompatProxy)) ?
				(PreferenceFragmentCompatProxy)existFragment : new PreferenceFragmentCompatProxy();
	}

	private PreferenceFragmentProxy proxy;

	/**
	 * d(Bundle) is the create step: super first, then the proxy's onCreate.
	 */
	@Override
	public final void d(final Bundle bundle)
	{
		super.d(bundle);
		PreferenceFragmentProxy p = this.getProxy();
		if (p != null) p.onCreate();
	}

	@Override
	public final void b(final Bundle bundle)
	{
		// Mirrors the API 14 order: proxy first, then super.
		PreferenceFragmentProxy p = this.getProxy();
		if (p != null) p.onActivityCreated();
		super.b(bundle);
	}

	@Override
	public final void o()
	{
		PreferenceFragmentProxy p = this.getProxy();
		if (p != null) p.onDestroy();
		super.o();
	}

	@Override
	public final void n()
	{
		// Only caches the proxy, as on the native side.
		this.getProxy();
		super.n();
	}

	@Override
	public final void m()
	{
		super.m();
		this.getProxy();
	}

	@Override
	public final void c()
	{
		// c() is start and d() is stop; super runs first on start and last on stop.
		super.c();
		PreferenceFragmentProxy p = this.getProxy();
		if (p != null) p.onStart();
	}

	@Override
	public final void d()
	{
		PreferenceFragmentProxy p = this.getProxy();
		if (p != null) p.onStop();
		super.d();
	}

	//////////////// Implementation of PreferenceHost

	@Override
	public final void onHostActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		// Passes activity results on so preference intents get their results.
		super.a_(requestCode, resultCode, data);
	}

	@Override
	public final void attachToActivity(final Activity activity, final int containerId)
	{
		final FragmentManagerCompat manager = ((SupportActivity)activity).getSupportFragmentManager();
		// Adds only when the container is empty, so nothing is duplicated.
		if (manager.getFragment(containerId) == null)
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
		return this.D;
	}

	@Override
	public final void addPreferences(final int resId)
	{
		this.showPreferenceScreen(resId);
	}

	// Private Methods

	private PreferenceFragmentProxy getProxy()
	{
		if (this.proxy == null)
		{
			// D must be attached and implement ProxyListener, otherwise this throws.
			this.proxy = ((ProxyListener)this.D).getPreferenceProxy();
		}
		return this.proxy;
	}

}
