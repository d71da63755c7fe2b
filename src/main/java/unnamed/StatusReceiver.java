/*
 * Handles broadcasts for the movable-apps fragment. A cache-clear-finished broadcast, while the
 * page is selected, dismisses the progress dialog, shows a toast and schedules message 130 after
 * 60 ms. A status update with su equal to 2 auto-clears cache when the fragment is resumed and
 * selected. Every other action falls through: it marks the adapter for reload and, if the fragment
 * is resumed and selected, shows a toast for known actions and calls loadAppsIfNeeded.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Receives app broadcasts for the list fragment; every branch needs the fragment's activity (getActivity()),
 * so nothing runs once it is gone.
 */
final class StatusReceiver extends BroadcastReceiver {
	final AppListFragment fragment;
	
	StatusReceiver(final AppListFragment frag) {
		this.fragment = frag;
	}
	
	@Override
	public final void onReceive(final Context context, final Intent intent) {
		final String action = intent.getAction();
		if (action == null || fragment.getActivity() == null) {
			return;
		}
		if (action.equals("com.lorsaza.gphone.app2sd.ActionClearAppCachesFinished")) {
			if (!fragment.isPageSelected()) {
				return;
			}
			ClearCacheProgressDialog.dismiss(fragment);
			Toast.makeText(fragment.getActivity(), StringResources.free_app_cache_done, Toast.LENGTH_SHORT).show();
			AppLogger.log(fragment.getActivity(), "request to get pkgs size: clear cache finished(move apps)");
			fragment.uiHandler.sendEmptyMessageDelayed(130, 60L);
			return;
		} else if (action.equals("com.lorsaza.gphone.app2sd.AppWndRefresh")) {
			// The refresh broadcast also drops the adapter and resets the app manager before
			// falling through to the shared reload path below.
			fragment.adapter = null;
			fragment.appManager.reset();
		} else if (action.equals("com.lorsaza.gphone.app2sd.widget.AppMgrSrvc.ActionStatusUpdated")) {
			if (intent.getIntExtra("su", 0) == 2 &&
					fragment.isResumed()) {
				if (fragment.isPageSelected()) {
					fragment.autoClearCache();
				}
			}
			return;
		}
		
		// The reload flag is set before the resumed/selected check, so a paused or unselected
		// fragment still has its adapter marked.
		if (fragment.adapter != null) {
			fragment.adapter.needsReload = true;
		}
		if (!fragment.isResumed() || !fragment.isPageSelected()) {
			return;
		}
		String msg = null;
		// Actions other than these three show no toast but still reach loadAppsIfNeeded.
		if (action.equals("com.lorsaza.gphone.app2sd.PkgChanged")) {
			msg = fragment.getActivity().getString(StringResources.pkg_changed);
		} else if (action.equals("com.lorsaza.gphone.app2sd.AppLocationChanged")) {
			msg = fragment.getActivity().getString(StringResources.app_location_changed);						
		} else if (action.equals("com.lorsaza.gphone.app2sd.AppWndRefresh")) {
			msg = fragment.getActivity().getString(StringResources.refresh_wnd);						
		}
		if (msg != null) {
			Toast.makeText(fragment.getActivity(), msg, Toast.LENGTH_SHORT).show();
		}
		fragment.loadAppsIfNeeded();
	}
}
