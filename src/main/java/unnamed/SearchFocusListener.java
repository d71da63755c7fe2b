/*
 * Collapses the freeze screen's search item when its view loses focus. The collapse then triggers
 * SearchCollapseListener, registered on the same item, which clears the filter and re-enables
 * swiping.
 */
package unnamed;

import android.support.v4.view.MenuItemCompat;

import android.view.MenuItem;
import android.view.View;

final class SearchFocusListener implements View.OnFocusChangeListener {
	SearchFocusListener(FreezeAppsWnd activity, MenuItem menuItem) {
		this.activity = activity;
		this.menuItem = menuItem;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			MenuItemCompat.collapseActionView(menuItem);
		}
	}

	final FreezeAppsWnd activity;
	final MenuItem menuItem;
}
