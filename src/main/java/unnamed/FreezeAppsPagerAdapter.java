/*
 * Supplies the freeze screen's two tabs, freezable apps and frozen apps, as fragments. The
 * parallel arrays tabTitleIds and tabTypes map a position to its title and to a list type, 4 or 5,
 * and getItem builds the fragment for that type. instantiateItem and destroyItem keep fragmentTags
 * current, so the window and its listeners can find a live tab fragment by position through the
 * FragmentManager.
 */
package unnamed;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;

import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;

public final class FreezeAppsPagerAdapter extends FragmentPagerAdapter {
	public FreezeAppsPagerAdapter(FreezeAppsWnd wnd, FragmentManager fm) {
		super(fm);
		activity = wnd;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		// The superclass may return a fragment the FragmentManager restored instead of a new one
		// from getItem; recording its tag in both cases keeps lookups valid after recreation.
		Fragment frag = (Fragment) super.instantiateItem(container, position);
		String tag = frag.getTag();
		fragmentTags.put(position, tag);
		return frag;
	}

	/**
	 * Fills the action-bar spinner when the tab strip is hidden; title i belongs to pager position
	 * i.
	 */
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
		// Position 0 gives type 4 and a FreezableAppsTab, and position 1 gives type 5 and a
		// FrozenAppsTab. Any other position gives type 0 and a null result.
		int type = getTabType(position);
		ManageAllAppsFrg result = null;
		switch (type) {
		case 4:
			result = new FreezableAppsTab();
			break;
		case 5:
			result = new FrozenAppsTab();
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
		// Returns null when the window's pager has not been set yet.
		if (null == activity.pager) {
			return null;
		}

		FragmentManager fm = activity.getSupportFragmentManager();
		int position = activity.pager.getCurrentItem();
		return fm.findFragmentByTag(fragmentTags.get(position));
	}

	public final boolean isCurrentFragment(ManageAllAppsFrg frag) {
		if (null == activity.pager) {
			return false;
		}

		// The match is by list type, not by identity. With the pager on position 1 the type is 5,
		// so any fragment whose getListType returns 5 counts as current.
		int type = getTabType(activity.pager.getCurrentItem());
		return type == frag.getListType();
	}

	final FreezeAppsWnd activity;
	int[] tabTitleIds = { StringResources.tab_freezable, StringResources.tab_frozen };
	private int[] tabTypes = { 4, 5 };
	/**
	 * Maps position to fragment tag; an entry is added when a tab is instantiated and removed when
	 * it is destroyed.
	 */
	SparseArray<String> fragmentTags = new SparseArray<String>(
			tabTitleIds.length);
}
