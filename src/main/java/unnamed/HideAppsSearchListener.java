/*
 * Expand and collapse handler for the hide screen's search item. Both directions reset the search
 * by passing null to HideAppsWnd.applySearch, expand also empties the query text, and the swipe
 * lock follows the item's state.
 */
package unnamed;

import android.support.v4.view.MenuItemCompat;

import android.support.v7.widget.SearchView;
import android.view.MenuItem;

import com.lorsaza.gphone.app2sd.wnd.HideAppsWnd;

/**
 * On the hide screen search also locks paging, tabs and the drawer while expanded.
 */
public final class HideAppsSearchListener implements MenuItemCompat.OnActionExpandListener {
	public HideAppsSearchListener(HideAppsWnd activity, SearchView searchView) {
		this.activity = activity;
		this.searchView = searchView;
	}

	@Override
	public final boolean onMenuItemActionCollapse(MenuItem item) {
		HideAppsWnd.applySearch(activity, null);
		HideAppsWnd.setSwipeLocked(activity, false);
		// Returning true lets the collapse proceed; false would keep the item expanded.
		return true;
	}

	@Override
	public final boolean onMenuItemActionExpand(MenuItem item) {
		// Passing false clears the text without submitting the empty query.
		searchView.setQuery(null, false);
		HideAppsWnd.applySearch(activity, null);
		HideAppsWnd.setSwipeLocked(activity, true);
		return true;
	}

	final HideAppsWnd activity;
	final SearchView searchView;
}
