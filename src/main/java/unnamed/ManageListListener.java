/*
 * After a data load for a manage-apps fragment, this either schedules message 130 after 60 ms when
 * packages changed, or refreshes on resume when the default top window index matches the
 * fragment's type. It then lists packages with a type mask and rebuilds the adapter. Finally it
 * reports the count through ManageListCallback and updates memory info.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

/**
 * Reloads the managed-app list after data loads, choosing the mask from m_nType.
 */
public final class ManageListListener implements DataLoadListener {
	final ManageAllAppsFrg frag;
	
	public ManageListListener(final ManageAllAppsFrg frag) {
		this.frag = frag;
	}
	
	@Override
	public final void onDataLoaded(final boolean pkgChanged) {
		final FragmentActivity activity = frag.getActivity();
		if (activity == null) {
			return;
		}
		if (pkgChanged) {
			AppLogger.log(activity, "request to get pkgs size: app list changed(manage apps)");
			ManageAllAppsFrg.getHandler(frag).sendEmptyMessageDelayed(130, 60L);
		} else {
			final int defTopWndIndex = PrefWnd.getDefaultTopWndIndex(activity);
			boolean refresh = false;
			// Refresh pairs are index 0 with type 1, index 3 with type 4, and index 2 with type 2;
			// any other pair skips the refresh.
			if (defTopWndIndex == 0 && 
					frag.m_nType == 1) {
				refresh = true;
			} else if (defTopWndIndex == 3 && 
					frag.m_nType == 4) {
				refresh = true;
			} else if (defTopWndIndex == 2 && 
					frag.m_nType == 2) {
				refresh = true;
			}
			if (refresh) {
				ManageAllAppsFrg.onResumeRefresh(frag);
			}
		}
		// 65535 stays the mask for any type without a case below, including type 1.
		int typeMask = 65535;
		if (frag.m_nType == 3) {
			typeMask = 32;
		} else if (frag.m_nType == 2) {
			typeMask = 16;
		} else if (frag.m_nType == 5) {
			typeMask = 128;
		} else if (frag.m_nType == 4) {
			typeMask = 64;
		}
		ManageAllAppsFrg.setPackageNames(frag, ManageAllAppsFrg.getAppRegistry(frag).listPackages(
				activity, typeMask,
				frag.sortMode == 4, frag.sortMode, ManageAllAppsFrg.isShowSystemApps(frag)));
		ManageAllAppsFrg.rebuildAdapter(frag);
		((ManageListCallback) activity).showAppCount(frag, frag.getPackageCount());
		ManageAllAppsFrg.runUpdateMemInfo(frag);
	}
}
