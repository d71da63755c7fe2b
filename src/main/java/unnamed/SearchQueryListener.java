/*
 * Filters the freeze screen's current tab on every change of the search text and reports each
 * change handled. The other tab is not filtered.
 */
package unnamed;

import android.support.v7.widget.SearchView;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;

final class SearchQueryListener implements SearchView.OnQueryTextListener {
	SearchQueryListener(FreezeAppsWnd activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onQueryTextChange(String newText) {
		ManageAllAppsFrg frag = (ManageAllAppsFrg) activity.pagerAdapter
				.getCurrentFragment();
		// If the current tab has no fragment yet, the text is dropped.
		if (null != frag) {
			frag.applyTextFilter(newText);
		}
		return true;
	}

	final FreezeAppsWnd activity;
}
