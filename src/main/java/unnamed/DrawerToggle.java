/*
 * ActionBarDrawerToggle whose open and close callbacks do not call the base implementations.
 * Instead they invalidate the host's options menu. On open, the host may also update its drawer
 * menu, and the list is refreshed when the host reports a change.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;
import android.widget.BaseAdapter;

final class DrawerToggle extends ActionBarDrawerToggle {
	final DrawerActivity host;

	DrawerToggle(DrawerActivity host, Activity activity,
			DrawerLayout drawerLayout, int openDrawerContentDescRes,
			int closeDrawerContentDescRes) {
		super(activity, drawerLayout, openDrawerContentDescRes,
				closeDrawerContentDescRes);
		this.host = host;
	}

	@Override
	public final void onDrawerClosed(View drawerView) {
		host.supportInvalidateOptionsMenu();
	}

	@Override
	public final void onDrawerOpened(View drawerView) {
		host.supportInvalidateOptionsMenu();
		
        // The cast holds because initDrawer sets a MenuAdapter whenever menu is non-null.
        if (null != host.menu && host.onPrepareDrawerMenu(host.menu)) {
			((BaseAdapter) host.menuList.getAdapter()).notifyDataSetChanged();
        }
	}
}
