/*
 * Page-change listener given to the freeze screen's tab strip. On a completed selection it runs
 * FreezeAppsWnd.selectPage and refreshes the action-bar count from the new current tab, the same
 * steps FreezeAppsPageListener takes.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;

final class TabPageListener implements ViewPager.OnPageChangeListener {
	TabPageListener(FreezeAppsWnd activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		FreezeAppsWnd.selectPage(activity, position);
		ManageAllAppsFrg frag = (ManageAllAppsFrg)activity.pagerAdapter.getCurrentFragment();
		if (null != frag) {
			activity.showAppCount(frag, frag.getPackageCount());
		}
	}

	final FreezeAppsWnd activity;
}
