/*
 * Two-page pager adapter, with storage info at position 0 and the widget menu at 1, titled from
 * titleIds. It records each created fragment's tag by position so WidgetPagerRefresher can find
 * the menu fragment.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

final class WidgetPagerAdapter extends FragmentPagerAdapter {

	final WidgetMainActivity activity;
	int[] titleIds;
	SparseArray<String> fragmentTags;
	
	public WidgetPagerAdapter(WidgetMainActivity activity, FragmentManager fm) {
		super(fm);
		
		this.titleIds = new int[] {StringResources.storage, StringResources.tab_options};
		this.fragmentTags = new SparseArray<String>(this.titleIds.length);
		this.activity = activity;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The base class may reuse a fragment already held by the manager, so the tag is read here
		// rather than in getItem.
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		String tag = fragment.getTag();
		this.fragmentTags.put(position, tag);
		return fragment;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		
		// Positions other than 0 and 1 yield null.
		switch (position) {
		case 0:
			fragment = new StorageInfoFragment();
			break;
		case 1:
			fragment = new WidgetMenuFragment();
			break;
		}

		return fragment;
	}

    @Override
    public int getCount() {
        return this.titleIds.length;
    }
    
    @Override
    public CharSequence getPageTitle(int position) {
        return this.activity.getString(this.titleIds[position]);
    }

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The tag entry is removed when its page is destroyed.
		super.destroyItem(container, position, object);
		this.fragmentTags.remove(position);
	}
}
