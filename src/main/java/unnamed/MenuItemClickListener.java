/*
 * Handles drawer row clicks. It first closes all drawers, then posts the item to the host's
 * onDrawerMenuItemSelected 500 ms later on the menu list. Clicking an item that is already checked
 * only closes the drawer.
 */
package unnamed;

import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

final class MenuItemClickListener implements AdapterView.OnItemClickListener {
	final DrawerActivity host;

	MenuItemClickListener(DrawerActivity self) {
		host = self;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		host.drawerLayout.closeDrawers();

		MenuAdapter adapter = (MenuAdapter) parent.getAdapter();
		MenuItem item = adapter.getMenuItem(position);
		
		if (null == item || !item.isCheckable() || !item.isChecked()) {
			// run the item action after a short delay
			host.menuList.postDelayed(
					new DelayedMenuItemClick(this, item), 500);
		}
	}
}
