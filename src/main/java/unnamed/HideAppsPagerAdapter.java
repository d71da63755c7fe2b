/*
 * Supplies the hide screen's two tabs, hideable apps and hidden apps, as fragments. The parallel
 * arrays tabTitleIds and tabTypes map a position to its title and to a list type, 2 or 3, and
 * getItem builds the matching fragment. instantiateItem and destroyItem keep fragmentTags current,
 * so the current tab can be looked up through the FragmentManager using the pager exposed by
 * HideAppsWnd.getViewPager.
 */
package unnamed;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;

import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;
import com.lorsaza.gphone.app2sd.wnd.HideAppsWnd;

public final class HideAppsPagerAdapter extends FragmentPagerAdapter {
	public final HideAppsWnd activity;
	/**
	 * Index order gives the tab order; getCount and getTitles both follow this array's length.
	 */
	public int[] tabTitleIds = { StringResources.tab_hideable, StringResources.tab_hidden };
	private int[] tabTypes = { 2, 3 };
	/**
	 * Maps position to fragment tag; an entry is added on instantiation and removed on
	 * destruction.
	 */
	public SparseArray<String> fragmentTags = new SparseArray<String>(
			tabTitleIds.length);

	public HideAppsPagerAdapter(HideAppsWnd wnd, FragmentManager fm) {
		super(fm);
		activity = wnd;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		// The superclass may hand back a fragment the FragmentManager restored; its tag is
		// recorded either way so lookups stay valid after recreation.
		Fragment frag = (Fragment) super.instantiateItem(container, position);
		String tag = frag.getTag();
		fragmentTags.put(position, tag);
		return frag;
	}

	public final String[] getTitles() {
		int count = tabTitleIds.length;
		String[] titles = new String[count];
		for (int i = 0; i < count; ++i) {
			titles[i] = activity.getString(tabTitleIds[i]);
		}
		return titles;
	}

	@Override
	public final Fragment getItem(int position) {
		// Position 0 gives type 2 and a HideableAppsTab, and position 1 gives type 3 and a
		// HiddenAppsTab. Any other position gives type 0 and a null result.
		int type = getTabType(position);
		ManageAllAppsFrg result = null;
		switch (type) {
		case 2:
			result = new HideableAppsTab();
			break;
		case 3:
			result = new HiddenAppsTab();
			break;
		}
		return result;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position,
			Object object) {
		super.destroyItem(container, position, object);
		fragmentTags.remove(position);
	}

	@Override
	public final int getCount() {
		return tabTitleIds.length;
	}

	@Override
	public final CharSequence getPageTitle(int position) {
		return activity.getString(tabTitleIds[position]);
	}

	private int getTabType(int position) {
		// Out-of-range positions map to 0, which matches neither tab type.
		return (position >= 0 && position < tabTypes.length) ? tabTypes[position]
				: 0;
	}

	public final Fragment getCurrentFragment() {
		// Returns null while the window has no pager yet.
		if (null == HideAppsWnd.getViewPager(activity)) {
			return null;
		}

		FragmentManager fm = activity.getSupportFragmentManager();
		int position = HideAppsWnd.getViewPager(activity).getCurrentItem();
		return fm.findFragmentByTag(fragmentTags.get(position));
	}

	public final boolean isCurrentFragment(ManageAllAppsFrg frag) {
		if (null == HideAppsWnd.getViewPager(activity)) {
			return false;
		}

		// The match is by list type: with the pager on position 0 the type is 2, so a fragment
		// whose getListType returns 2 is current.
		int type = getTabType(HideAppsWnd.getViewPager(activity).getCurrentItem());
		return type == frag.getListType();
	}
}
