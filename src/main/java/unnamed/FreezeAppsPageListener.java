/*
 * Page-change listener set directly on the freeze screen's pager. On each selection it syncs
 * navigation and tab activity through FreezeAppsWnd.selectPage, then shows the package count of
 * the new current tab.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;

final class FreezeAppsPageListener extends ViewPager.SimpleOnPageChangeListener {
	FreezeAppsPageListener(FreezeAppsWnd activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageSelected(int position) {
		FreezeAppsWnd.selectPage(activity, position);
		ManageAllAppsFrg frag = (ManageAllAppsFrg)activity.pagerAdapter.getCurrentFragment();
		// The fragment is null until the pager has instantiated that tab.
		if (null != frag) {
			activity.showAppCount(frag, frag.getPackageCount());
		}
	}

	final FreezeAppsWnd activity;
}
