package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;

/**
 * Receives the app's own broadcasts and either refreshes the list in place or marks it stale.
 */
public final class ManageAllAppsReceiver extends BroadcastReceiver {
	public ManageAllAppsReceiver(ManageAllAppsFrg frag) {
		this.frag = frag;
	}

	@Override
	public final void onReceive(Context ctx, Intent intent) {
		String action = intent.getAction();
		if (action == null) {
			return;
		}

		final FragmentActivity act = frag.getActivity();
		if (act == null) {
			return;
		}

		if (action.equals("com.lorsaza.gphone.app2sd.ActionClearAppCachesFinished")) {
			ClearCacheProgressDialog.dismiss(frag);
			Toast.makeText(act, StringResources.free_app_cache_done, Toast.LENGTH_SHORT)
					.show();
			AppLogger.log(act, "request to get pkgs size: clear cache finished(manage apps)");
			// Size reload (message 130) is posted 60 ms after the cache-clear toast instead of
			// running inline.
			ManageAllAppsFrg.getHandler(frag).sendEmptyMessageDelayed(
					130, 60);
		} else {
			if (action.equals("com.lorsaza.gphone.app2sd.AppWndRefresh")) {
				// A window refresh drops the adapter and clears the registry, so later code sees
				// the adapter as null and skips the stale flag.
				frag.adapter = null;
				ManageAllAppsFrg.getAppRegistry(frag).reset();
			} else if (!action.equals("com.lorsaza.gphone.app2sd.SortChanged")
					&& !action.equals("com.lorsaza.gphone.app2sd.PkgChanged")
					&& action.equals("com.lorsaza.gphone.app2sd.widget.AppMgrSrvc.ActionStatusUpdated")) {
				int su = intent.getIntExtra("su", 0);
				// The gauge refreshes only when su is 2; a missing extra reads as 0.
				if (su == 2 && frag.needsRefresh) {
					ManageAllAppsFrg.runUpdateMemInfo(frag);
				}
				return;
			}

			// every other action marks the list as stale
			if (frag.adapter != null) {
				frag.adapter.needsReload = true;
			}
			if (frag.needsRefresh) {
				if (action.equals("com.lorsaza.gphone.app2sd.PkgChanged")) {
					Toast.makeText(act, StringResources.pkg_changed, Toast.LENGTH_SHORT)
							.show();
				} else if (action.equals("com.lorsaza.gphone.app2sd.AppLocationChanged")) {
					Toast.makeText(act, StringResources.app_location_changed,
							Toast.LENGTH_SHORT).show();
				} else if (action.equals("com.lorsaza.gphone.app2sd.AppWndRefresh")) {
					Toast.makeText(act, StringResources.refresh_wnd, Toast.LENGTH_SHORT)
							.show();
				}
				// Reloads only while the fragment is active; otherwise the needsReload flag
				// defers the work.
				ManageAllAppsFrg.runReloadAppList(frag);
			}
		}
	}

	final ManageAllAppsFrg frag;
}
