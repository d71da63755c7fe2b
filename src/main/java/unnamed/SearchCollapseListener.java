/*
 * Expand and collapse handler for the freeze screen's search item. Both directions clear the
 * current tab's text filter by passing null, and expand also empties the query box. Swiping is
 * switched off on expand and back on when the item collapses.
 */
package unnamed;

import android.support.v4.view.MenuItemCompat;

import android.support.v7.widget.SearchView;
import android.view.MenuItem;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;

final class SearchCollapseListener implements MenuItemCompat.OnActionExpandListener {
	SearchCollapseListener(FreezeAppsWnd activity, SearchView searchView) {
		this.activity = activity;
		this.searchView = searchView;
	}

	@Override
	public final boolean onMenuItemActionCollapse(MenuItem item) {
		// Only the fragment current at collapse time has its filter cleared.
		ManageAllAppsFrg frag = (ManageAllAppsFrg) activity.pagerAdapter
				.getCurrentFragment();
		if (null != frag) {
			frag.applyTextFilter(null);
		}
		// Swipe is turned off while the search is open and back on on collapse.
		activity.setSwipeEnabled(true);
		// Returning true lets the collapse proceed; false would keep the item expanded.
		return true;
	}

	@Override
	public final boolean onMenuItemActionExpand(MenuItem item) {
		// Passing false clears the text without submitting the empty query.
		searchView.setQuery(null, false);
		ManageAllAppsFrg frag = (ManageAllAppsFrg) activity.pagerAdapter
				.getCurrentFragment();
		if (null != frag) {
			frag.applyTextFilter(null);
		}
		activity.setSwipeEnabled(false);
		return true;
	}

	final FreezeAppsWnd activity;
	final SearchView searchView;
}
