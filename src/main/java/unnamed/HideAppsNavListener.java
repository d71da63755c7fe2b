/*
 * Action-bar list navigation listener for the hide screen; it turns each spinner selection into
 * HideAppsWnd.selectTab for the same position.
 */
package unnamed;

import android.support.v7.app.ActionBar;

import com.lorsaza.gphone.app2sd.wnd.HideAppsWnd;

public final class HideAppsNavListener implements ActionBar.OnNavigationListener {
	public HideAppsNavListener(HideAppsWnd activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onNavigationItemSelected(int position, long itemId) {
		HideAppsWnd.selectTab(activity, position);
		// Returning true tells the action bar the selection was handled.
		return true;
	}

	final HideAppsWnd activity;
}
