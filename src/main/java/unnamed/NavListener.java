/*
 * Action-bar spinner listener for the freeze screen, used when the tab strip is hidden. It moves
 * to the chosen page through FreezeAppsWnd.selectPage and reports the selection handled.
 */
package unnamed;

import android.support.v7.app.ActionBar;

final class NavListener implements ActionBar.OnNavigationListener {
	NavListener(FreezeAppsWnd activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onNavigationItemSelected(int position, long itemId) {
		FreezeAppsWnd.selectPage(activity, position);
		return true;
	}

	final FreezeAppsWnd activity;
}
