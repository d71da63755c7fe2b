/*
 * Applies a submitted search query as the filter of the page currently shown, and reports the
 * submit as handled even when no page fragment is found.
 */
package unnamed;

import android.support.v7.widget.SearchView;

final class MoveAppsQueryListener implements SearchView.OnQueryTextListener {

    final MoveAppsWnd owner;

    MoveAppsQueryListener(MoveAppsWnd moveAppsWnd) {
        owner = moveAppsWnd;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        AppListFragment fragment = (AppListFragment) owner.pagerAdapter.getCurrentFragment();
        if (fragment != null) {
            fragment.setFilter(query);
        }
        return true;
    }

}
