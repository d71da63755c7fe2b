package unnamed;

import android.support.v4.view.MenuItemCompat;

import android.view.MenuItem;
import android.view.View;

/**
 * Closes the search action view when its field loses focus, which through MoveAppsSearchListener
 * clears the filter and unlocks paging.
 */
final class MoveAppsFocusListener implements View.OnFocusChangeListener {

    final MoveAppsWnd owner;
    final MenuItem menuItem;

    /**
     * menuItem is the search item whose action view carries this listener.
     */
    MoveAppsFocusListener(MoveAppsWnd moveAppsWnd, MenuItem menuItem2) {
        owner = moveAppsWnd;
        menuItem = menuItem2;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus == false) {
            // Gaining focus does nothing; only losing it collapses search.
            MenuItemCompat.collapseActionView(menuItem);
        }
    }

}
