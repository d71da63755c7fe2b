package unnamed;

import android.os.Bundle;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;

/**
 * Loader callbacks that post 110 when the size load starts and 112 when it ends, so the progress
 * text is shown and hidden on the handler thread.
 */
public final class ManageAllAppsLoaderCallbacks
implements LoaderCallbacks<Boolean> {
	private ManageAllAppsLoaderCallbacks(ManageAllAppsFrg f) {
		frag = f;
	}

	public ManageAllAppsLoaderCallbacks(ManageAllAppsFrg f, byte b) {
		this(f);
	}
	
	@Override
	public final void onLoadFinished(AsyncLoader<Boolean> loader) {
		// The summary is updated before 112 is posted, so the refresh that 112 triggers sees the
		// new result.
		frag.getSizeSummary().update(loader.result);
		ManageAllAppsFrg.getHandler(frag).sendEmptyMessage(
				112);
	}
	
	@Override
	public final AsyncLoader<Boolean> onCreateLoader(Bundle bundle) {
		ManageAllAppsFrg.getHandler(frag).sendEmptyMessage(
				110);
		return new AppSizeLoader(frag.hostActivity, bundle);		
	}

	final ManageAllAppsFrg frag;
}
