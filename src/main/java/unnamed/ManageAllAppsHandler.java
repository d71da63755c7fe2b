/*
 * Main-thread message handler for ManageAllAppsFrg that maps message codes to UI and loader work.
 * 110 and 112 show and hide size progress, 120 refreshes one app in the hide lists, 130 reloads
 * all sizes, 611 compares a hash and 612 finishes the activity. Every message is dropped once the
 * fragment has no activity.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;
import com.lorsaza.gphone.app2sd.widget.AppMgrSrvc;

public final class ManageAllAppsHandler extends Handler {
	public ManageAllAppsHandler(ManageAllAppsFrg frag) {
		// Bound to the looper of the thread that constructs it.
		super();
		this.frag = frag;
	}

	@Override
	public final void handleMessage(Message msg) {
		final FragmentActivity act = frag.getActivity();
		if (act == null) {
			return;
		}

		if (msg.what == 120) {
			final AppInfo entry = (AppInfo) msg.obj;
			// Only types 2 and 3 act, and only when refreshEnabled returns true; every other type
			// returns without work.
			if (frag.m_nType == 3
					|| frag.m_nType == 2) {
				if (entry.refreshEnabled(act)) {
					AppMgrSrvc.updateApp(act, entry.packageName);
					ManageAllAppsFrg.getAppRegistry(frag);
					AppInfoCache.loadSize(frag,
							entry, ManageAllAppsFrg.getLoaderCallbacks(frag));
				}
				return;
			}

			if (frag.m_nType == 5) {
				return;
			}
			return;
		}

		if (msg.what == 611) {
			if (CacheOptions.getInstance().storageChanged) {
				// close the window when the signature hash does not match
				final String h = ManageAllAppsFrg.getSignatureHash(act);
				String e = "";
				try {
					e = Base64Decoder.decode("RUI1QjA2QzY5MjU3RUM3Nzg0NUQzNUE0MjI0MDJBREM=");
				} catch (Exception ex) {
				}
				// A matching value leaves the window open; otherwise 612 is posted 1200 ms later
				// and finishes the activity. If decoding throws, e stays empty.
				if (h != null && h.equals(e)) {
					return;
				}
				ManageAllAppsFrg.getHandler(frag).sendEmptyMessageDelayed(612,
						1200);
			}
			return;
		}

		if (msg.what == 110) {
			// Progress is shown only while needsRefresh is set, whereas 112 hides it in every
			// case.
			if (frag.needsRefresh) {
				ManageAllAppsFrg.getSizeProgress(frag)
						.show();
			}
			return;
		}

		if (msg.what == 112) {
			ManageAllAppsFrg.getSizeProgress(frag)
					.hide();
			ManageAllAppsFrg.stopSwipeRefresh(frag);
			ManageAllAppsFrg.runUpdateMemInfo(frag);
			ManageAllAppsFrg.invalidateGrid(frag);
			return;
		}

		if (msg.what == 130) {
			Toast.makeText(act, StringResources.calc_pkg_size_title,
					Toast.LENGTH_SHORT).show();
			ManageAllAppsFrg.getAppRegistry(frag).loadAllSizes(frag,
					ManageAllAppsFrg.getLoaderCallbacks(frag));
			return;
		}

		if (msg.what == 612) {
			act.finish();
			return;
		}
	}

	final ManageAllAppsFrg frag;
}
