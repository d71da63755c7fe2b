/*
 * Page-change listener for the hide screen's pager. On each completed selection it calls
 * HideAppsWnd.selectTab, then shows the package count of the new current tab in the window.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;
import com.lorsaza.gphone.app2sd.wnd.HideAppsWnd;

public final class HideAppsPageListener implements ViewPager.OnPageChangeListener {
	public HideAppsPageListener(HideAppsWnd activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		HideAppsWnd.selectTab(activity, position);
		ManageAllAppsFrg frag = (ManageAllAppsFrg) HideAppsWnd.getPagerAdapter(activity).getCurrentFragment();
		// The fragment is null until the pager has instantiated that tab, and then no count is
		// shown.
		if (null != frag) {
			activity.showAppCount(frag, frag.getPackageCount());
		}
	}

	final HideAppsWnd activity;
}
