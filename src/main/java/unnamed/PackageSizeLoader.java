/*
 * Background task that startLoading creates on an AppInfoCache. When the count completes, it marks
 * the cache as loaded and clears the loading and loader fields of the cache. It may then export a
 * file, and it notifies the current listener with true before dropping its references to the
 * listener and the cache.
 */
package unnamed;

import android.content.Context;

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

final class PackageSizeLoader extends InstalledAppsTask {
	DataLoadListener listener;
	private AppInfoCache owner;

	PackageSizeLoader(Context context, final AppInfoCache owner) {
		super(context);
		this.owner = owner;
	}

	@Override
	public final void onCountComplete() {
		this.owner.ready = false;
		this.owner.loading = false;
		this.owner.loader = null;
		// Short-circuit: tryUpdateExportTime is not called at all while CacheOptions is dirty.
		if (!CacheOptions.getInstance().dirty && PrefWnd.tryUpdateExportTime(this.appContext)) {
			new ExportHelper().exportFile(this.appContext, true);
		}
		if (this.listener != null) {
			this.listener.onDataLoaded(true);
		}
		this.listener = null;
		this.owner = null;
	}
}
