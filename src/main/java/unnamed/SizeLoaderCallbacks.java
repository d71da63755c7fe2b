/*
 * Loader callbacks for an AppStatus loader. Creating the loader sends handler message 110. When it
 * finishes, the loader is destroyed by id before message 112 is sent, so a later initLoader with
 * the same id starts a fresh load.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

final class SizeLoaderCallbacks implements LoaderManager.LoaderCallbacks<Boolean> {
	final AppListFragment fragment;
	
	private SizeLoaderCallbacks(final AppListFragment frag) {
		this.fragment = frag;
	}
	
	SizeLoaderCallbacks(final AppListFragment frag, final byte marker) {
		this(frag);
	}
	
	@Override
	public final void onLoadFinished(final Loader<Boolean> loader, final Boolean data) {
		fragment.getLoaderManager().destroyLoader(loader.getId());
		fragment.uiHandler.sendEmptyMessage(112);
	}
	
	@Override
	public final Loader<Boolean> onCreateLoader(final int id, final Bundle args) {
		fragment.uiHandler.sendEmptyMessage(110);
		return new AppStatus(fragment.getActivity(), args);
	}

	@Override
	public final void onLoaderReset(final Loader<Boolean> loader) {
	}
}
