/*
 * Focus listener for the hide screen's search view. It collapses the search menu item when the
 * view loses focus; gaining focus does nothing.
 */
package unnamed;

import android.support.v4.view.MenuItemCompat;

import android.view.MenuItem;
import android.view.View;

import com.lorsaza.gphone.app2sd.wnd.HideAppsWnd;

/**
 * Collapses the search item when focus leaves, which unlocks paging again.
 */
public final class HideAppsFocusListener implements View.OnFocusChangeListener {
	public HideAppsFocusListener(HideAppsWnd activity, MenuItem menuItem) {
		this.activity = activity;
		this.menuItem = menuItem;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			// Collapsing the item makes the item's expand listener run its collapse handling.
			MenuItemCompat.collapseActionView(menuItem);
		}
	}

	final HideAppsWnd activity;
	final MenuItem menuItem;
}
