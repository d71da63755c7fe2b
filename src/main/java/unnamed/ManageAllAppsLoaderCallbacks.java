/*
 * Loader callbacks that bracket each package-size load with handler messages. onCreateLoader posts
 * 110 to show progress and builds an AppStatus loader from the bundle; onLoadFinished posts 112 to
 * hide progress and refresh the list. The Boolean result is not read.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;

public final class ManageAllAppsLoaderCallbacks
implements LoaderManager.LoaderCallbacks<Boolean> {
	public ManageAllAppsLoaderCallbacks(ManageAllAppsFrg f) {
		frag = f;
	}
	
	@Override
	public final void onLoadFinished(Loader<Boolean> loader, Boolean data) {
		// The finished loader is destroyed before 112 is posted, so the next size load starts
		// anew.
		frag.getLoaderManager().destroyLoader(loader.getId());
		ManageAllAppsFrg.getHandler(frag).sendEmptyMessage(
				112);
	}
	
	@Override
	public final Loader<Boolean> onCreateLoader(int id, Bundle bundle) {
		ManageAllAppsFrg.getHandler(frag).sendEmptyMessage(
				110);
		return new AppStatus(frag.getActivity(), bundle);		
	}

	@Override
	public final void onLoaderReset(Loader<Boolean> loader) {
	}

	final ManageAllAppsFrg frag;
}
