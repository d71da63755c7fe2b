package unnamed;

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

/**
 * Rebuilds the movable-app list once package data has loaded.
 */
final class AppListListener implements DataLoadListener {
	final AppListFragment fragment;
	
	AppListListener(final AppListFragment frag) {
		this.fragment = frag;
	}
	
	@Override
	public final void onLoadFinished(final boolean pkgChanged) {
		final SupportActivity activity = fragment.D;
		if (activity == null) {
			return;
		}
		if (pkgChanged) {
			AppLogger.log(activity, "request to get pkgs size: app list changed(move apps)");
			fragment.uiHandler.sendEmptyMessageDelayed(130, 60L);
		} else {
			if (PrefWnd.getDefaultTopWndIndex(activity) == 1) {
				AppListFragment.access$3700(fragment);
			}
		}
		// Location filter maps to 4 when off, 2 for the first location, 1 for the other.
		int appLoc = 4;
		if (fragment.filterByLocation && fragment.filterFirstLocation) {
			appLoc = 2;
		} else if (fragment.filterByLocation && !fragment.filterFirstLocation) {
			appLoc = 1;
		}
		// Sort index 4 is passed both as its own flag and as the index itself.
		fragment.movableApps = fragment.appManager.loadPackages(activity,
				appLoc, fragment.sortIndex == 4, fragment.sortIndex, fragment.showSystemApps);
		AppListFragment.access$4200(fragment);
		((AppListCallback) activity).onStateUpdated(fragment, fragment.getAppCount());
		fragment.updateStorageInfo();
	}
}
