/*
 * Forwards every search text change on the hide screen to HideAppsWnd.applySearch and reports it
 * handled, so the list filters as the user types.
 */
package unnamed;

import android.support.v7.widget.SearchView;

import com.lorsaza.gphone.app2sd.wnd.HideAppsWnd;

public final class HideAppsQueryListener implements SearchView.OnQueryTextListener {
	public HideAppsQueryListener(HideAppsWnd activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onQueryTextChange(String newText) {
		HideAppsWnd.applySearch(activity, newText);
		return true;
	}

	final HideAppsWnd activity;
}
