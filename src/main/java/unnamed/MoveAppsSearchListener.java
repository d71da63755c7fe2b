/*
 * Ties the search action view to paging. Expanding it clears the current page's filter and locks
 * the pager, drawer and tabs. Collapsing it empties the query, clears the filter again and unlocks
 * them. Both methods return true so the menu item may expand or collapse.
 */
package unnamed;

import android.support.v4.view.MenuItemCompat;

import android.support.v7.widget.SearchView;
import android.view.MenuItem;

final class MoveAppsSearchListener implements MenuItemCompat.OnActionExpandListener {

    final MoveAppsWnd owner;
    final SearchView searchView;

    MoveAppsSearchListener(MoveAppsWnd moveAppsWnd, SearchView searchView2) {
        owner = moveAppsWnd;
        searchView = searchView2;
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem item) {
        AppListFragment fragment = (AppListFragment) owner.pagerAdapter.getCurrentFragment();
        if (fragment != null) {
            fragment.setFilter(null);
        }
        owner.setPagingEnabled(false);
        return true;
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem item) {
        // Passing false for submit empties the field without triggering onQueryTextSubmit in
        // MoveAppsQueryListener.
        searchView.setQuery(null, false);
        AppListFragment fragment = (AppListFragment) owner.pagerAdapter.getCurrentFragment();
        if (fragment != null) {
            fragment.setFilter(null);
        }
        owner.setPagingEnabled(true);
        return true;
    }
}
