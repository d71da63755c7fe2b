package unnamed;

import android.view.MenuItem;
import android.view.View;

/**
 * Closes the search view when it loses focus, which in turn clears the filter.
 */
final class SearchFocusListener implements View.OnFocusChangeListener {
	SearchFocusListener(FreezeAppsWnd activity, MenuItem menuItem) {
		this.activity = activity;
		this.menuItem = menuItem;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			MenuItemUtil.collapseActionView(menuItem);
		}
	}

	final FreezeAppsWnd activity;
	final MenuItem menuItem;
}
