package unnamed;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

/**
 * Reloads the managed-app list after data loads, choosing the mask from listType.
 */
public final class ManageListListener implements DataLoadListener {
	final ManageAllAppsFrg frag;
	
	public ManageListListener(final ManageAllAppsFrg frag) {
		this.frag = frag;
	}
	
	@Override
	public final void onLoadFinished(final boolean pkgChanged) {
		final SupportActivity activity = frag.D;
		if (activity == null) {
			return;
		}
		if (pkgChanged) {
			AppLogger.log(activity, "request to get pkgs size: app list changed(manage apps)");
			ManageAllAppsFrg.getHandler(frag).sendEmptyMessageDelayed(130, 60L);
		} else {
			// Refreshes on resume only when this list is the default top window: 0 goes with type
			// 1, 3 with type 4, 2 with type 2.
			final int defTopWndIndex = PrefWnd.getDefaultTopWndIndex(activity);
			boolean refresh = false;
			if (defTopWndIndex == 0 && 
					frag.listType == 1) {
				refresh = true;
			} else if (defTopWndIndex == 3 && 
					frag.listType == 4) {
				refresh = true;
			} else if (defTopWndIndex == 2 && 
					frag.listType == 2) {
				refresh = true;
			}
			if (refresh) {
				ManageAllAppsFrg.onResumeRefresh(frag);
			}
		}
		// Types 2 to 5 map to single masks 16, 32, 64 and 128; any other type uses the full 65535
		// mask.
		int listType = 65535;
		if (frag.listType == 3) {
			listType = 32;
		} else if (frag.listType == 2) {
			listType = 16;
		} else if (frag.listType == 5) {
			listType = 128;
		} else if (frag.listType == 4) {
			listType = 64;
		}
		ManageAllAppsFrg.setPendingPackages(frag, ManageAllAppsFrg.getAppRegistry(frag).loadPackages(
				activity, listType,
				frag.sortIndex == 4, frag.sortIndex, ManageAllAppsFrg.isShowSizes(frag)));
		ManageAllAppsFrg.refreshAdapter(frag);
		((SortCallback) activity).setSortMode(frag, frag.getPackageCount());
		ManageAllAppsFrg.updateMemInfoFrom(frag);
	}
}
