/*
 * Runnable that later passes one drawer menu item to the listener's host activity.
 */
package unnamed;

import android.view.MenuItem;

final class DelayedMenuItemClick implements Runnable {
	final MenuItemClickListener listener;
	final MenuItem item;

	DelayedMenuItemClick(MenuItemClickListener listener, MenuItem item) {
		this.listener = listener;
		this.item = item;
	}

	@Override
	public final void run() {
			listener.host.onDrawerMenuItemSelected(item);
	}
}
