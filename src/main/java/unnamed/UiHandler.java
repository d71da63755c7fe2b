package unnamed;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.lorsaza.gphone.app2sd.widget.AppMgrSrvc;

/**
 * Main-thread handler of an AppListFragment page (the move list's twin of ManageAllAppsHandler):
 * 110 shows the size-calculation label, 112 hides it and refreshes the page, 120 refreshes one
 * app (obj AppInfo) after its screen returns, 130 recomputes the sizes, 611 is the periodic tick
 * that refreshes the storage bar while the page is shown. Messages are dropped once the activity
 * is gone.
 */
public final class UiHandler extends Handler {
	final AppListFragment fragment;

	public UiHandler(AppListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		final FragmentActivity act = fragment.getActivity();
		// A detached fragment has no activity: every message is dropped, 611 included, so the tick
		// stops rescheduling itself.
		if (act == null) {
			return;
		}

		if (msg.what == 110) {
			// The label is shown only while the page is active; 112 always hides it.
			if (fragment.needsRefresh) {
				fragment.sizeLabel.show();
			}
			return;
		}

		if (msg.what == 112) {
			fragment.sizeLabel.hide();
			fragment.stopRefreshing();
			fragment.updateStorageInfo();
			fragment.invalidateGrid();
			return;
		}

		if (msg.what == 120) {
			// The app may have been moved on its screen: then its service entry and size are
			// refreshed, and updateApp makes the open lists (this page included) list their apps
			// again, so the app changes page.
			final AppInfo entry = (AppInfo) msg.obj;
			// A null obj is ignored.
			if (entry != null && entry.refreshOnSdCard(act)) {
				AppMgrSrvc.updateApp(act, entry.packageName);
				AppInfoCache.loadSize(fragment, entry, fragment.sizeLoaderCallbacks);
			}
			return;
		}

		if (msg.what == 130) {
			Toast.makeText(act, StringResources.calc_pkg_size_title, Toast.LENGTH_SHORT).show();
			// The results arrive through sizeLoaderCallbacks.
			fragment.appManager.loadAllSizes(fragment, fragment.sizeLoaderCallbacks);
			return;
		}

		if (msg.what == 611) {
			// Runs while the page is shown (removed in markIdle); rescheduled 20 to 34 s ahead.
			fragment.updateStorageInfo();
			// Drops any tick already queued, so repeated 611 messages never add up to several
			// timers.
			removeMessages(611);
			// 20 + random * 15 runs from 20.0 to under 35.0, and the cast drops the fraction: 0.9
			// gives 33.5, so 33000 ms.
			sendEmptyMessageDelayed(611, ((int) (20 + Math.random() * 15)) * 1000);
		}
	}
}
