/*
 * Reacts to finished data loads for the movable-apps fragment. If packages changed, it schedules
 * handler message 130 after 60 ms; otherwise it auto-clears cache when the default top window
 * index is 1. It then relists packages, rebuilds the adapter, reports the count and refreshes
 * storage info.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

final class AppListListener implements DataLoadListener {
	final AppListFragment fragment;
	
	AppListListener(final AppListFragment frag) {
		this.fragment = frag;
	}
	
	@Override
	public final void onDataLoaded(final boolean pkgChanged) {
		final FragmentActivity activity = fragment.getActivity();
		if (activity == null) {
			return;
		}
		if (pkgChanged) {
			AppLogger.log(activity, "request to get pkgs size: app list changed(move apps)");
			fragment.uiHandler.sendEmptyMessageDelayed(130, 60L);
		} else {
			if (PrefWnd.getDefaultTopWndIndex(activity) == 1) {
				fragment.autoClearCache();
			}
		}
		// Location argument: 2 for user apps on SD storage, 1 for user apps elsewhere, 4 when
		// hasUserApps is false.
		int appLoc = 4;
		if (fragment.hasUserApps && fragment.isSdStorage) {
			appLoc = 2;
		} else if (fragment.hasUserApps && !fragment.isSdStorage) {
			appLoc = 1;
		}
		fragment.movableApps = fragment.appManager.listPackages(activity,
				appLoc, fragment.sortMode == 4, fragment.sortMode, fragment.showSystemApps);
		fragment.rebuildAdapter();
		((AppListCallback) activity).onStateUpdated(fragment, fragment.getAppCount());
		fragment.updateStorageInfo();
	}
}
