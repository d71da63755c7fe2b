package unnamed;

import android.view.MenuItem;

/**
 * Callback invoked when a menu item is clicked.
 */
public interface MenuItemListener {
    /**
     * Called when a menu item has been invoked.
     * @param item The menu item that was invoked.
     */
    public boolean onMenuItemClick(MenuItem item);
}
