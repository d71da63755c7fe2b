package unnamed;

import android.os.Bundle;

/**
 * Loader callbacks for package-size calculation; messages 110 and 112 bracket the load on the UI
 * handler.
 */
final class SizeLoaderCallbacks implements LoaderCallbacks<Boolean> {
	final AppListFragment fragment;
	
	private SizeLoaderCallbacks(final AppListFragment frag) {
		this.fragment = frag;
	}
	
	/**
	 * The byte parameter is ignored; it only selects this constructor.
	 */
	SizeLoaderCallbacks(final AppListFragment frag, final byte marker) {
		this(frag);
	}
	
	@Override
	public final void a(final AsyncLoader<Boolean> loader) {
		fragment.k().a(loader.f);
		fragment.uiHandler.sendEmptyMessage(112);
	}
	
	@Override
	public final AsyncLoader<Boolean> a(final Bundle args) {
		fragment.uiHandler.sendEmptyMessage(110);
		return new AppStatus(fragment.D, args);
	}
}
