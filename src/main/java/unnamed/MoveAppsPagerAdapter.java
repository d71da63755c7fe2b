/*
 * Supplies the three app-list pages of MoveAppsWnd and records each instantiated page's fragment
 * manager tag, keyed by position, so the window can find live fragments again. instantiateItem and
 * destroyItem keep fragmentTags in line with the pages that currently exist. getCurrentFragment
 * and selectTab look tags up by the pager's current position. Titles come from the string
 * resources in tabIds, whose order must match the switch in getItem and the list types the
 * fragments report.
 */
package unnamed;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;

import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.ViewGroup;

public final class MoveAppsPagerAdapter extends FragmentPagerAdapter {

    /**
     * Array order fixes page positions: 0 phone, 1 SD, 2 no-move; getCount and both title methods
     * depend on its length.
     */
    int[] tabIds = {
            StringResources.tab_phone,
            StringResources.tab_sd,
            StringResources.tab_nomove,
    };

    final MoveAppsWnd moveAppsWnd;
    SparseArray<String> fragmentTags = new SparseArray<String>(tabIds.length);

    public MoveAppsPagerAdapter(MoveAppsWnd moveAppsWnd2, FragmentManager fm) {
        super(fm);
        moveAppsWnd = moveAppsWnd2;
    }

    public final String[] getTabTitles() {
        int len = tabIds.length;
        String[] titles = new String[len];
        for (int i = 0; i < len; ++i) {
            titles[i] = moveAppsWnd.getString(tabIds[i]);
        }
        return titles;
    }

    @Override
    public final Fragment getItem(int position) {
        AppListFragment fragment;
        // Positions outside 0..2 return null; getCount keeps the pager within that range.
        switch (position) {
            case 0:
                fragment = new PhoneAppsTab();
                break;
            case 1:
                fragment = new SdAppsTab();
                break;
            case 2:
                fragment = new NoMoveAppsTab();
                break;
            default:
                fragment = null;
                break;
        }

        return fragment;
    }

    @Override
    public final int getCount() {
        return tabIds.length;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return moveAppsWnd.getString(tabIds[position]);
    }

    /**
     * Returns null when the pager is not set up yet or when the current position has no recorded
     * tag, since SparseArray.get gives null for a missing key.
     */
    public final Fragment getCurrentFragment() {
        if (moveAppsWnd.pager == null) {
            return null;
        } else {
            FragmentManager fragmentMgr = moveAppsWnd.getSupportFragmentManager();
            final int curPos = moveAppsWnd.pager.getCurrentItem();
            return fragmentMgr.findFragmentByTag(fragmentTags.get(curPos));
        }
    }

    public final boolean isCurrentFragment(AppListFragment fragment) {
        // A fragment counts as current only if its list type equals the pager's current index, so
        // list types must equal page positions.
        return moveAppsWnd.pager != null
                && moveAppsWnd.pager.getCurrentItem() == fragment.getListType();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // The superclass either reuses the fragment already held by the fragment manager or
        // creates one through getItem; the tag is recorded either way.
        Fragment f = (Fragment) super.instantiateItem(container, position);
        String tag = f.getTag();
        fragmentTags.put(position, tag);
        return f;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Dropping the tag makes lookups for this position find nothing until the page is
        // instantiated again.
        fragmentTags.remove(position);
    }

}
