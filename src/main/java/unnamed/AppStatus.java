/*
 * Background loader that fills in code, data and cache sizes for cached app entries that lack
 * them. It gathers the packages whose codeSize is still negative, skipping non-removable ones
 * unless system apps are shown. It copies any sizes AppMgrSrvc already holds, and otherwise waits
 * for an EventBus signal until the size scan is no longer pending. Packages still missing after
 * the first wait are requested again from AppMgrSrvc and waited on once more. After that second
 * pass, whatever is still unresolved is logged and dropped.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageStats;
import android.content.pm.Signature;
import android.os.Bundle;

import com.lorsaza.gphone.app2sd.widget.AppMgrSrvc;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class AppStatus extends PackageLoader<Boolean> {
	/**
	 * Makes stopWaiting run once per wait; waitForSizes resets it to false before each wait.
	 */
	private boolean stopRequested;

	private Context appContext;
	/**
	 * Monitor that waitForSizes sleeps on and onEvent(SizeReadyEvent) notifies.
	 */
	private Object waitLock;

	private AppInfoCache appState;
	/**
	 * Backed by a ConcurrentHashMap. loadCachedSizes removes each package once its sizes are
	 * copied.
	 */
	private Set<String> pendingPackages;

	@SuppressLint("HandlerLeak")
	public AppStatus(Context context, Bundle args) {
		super(context, args);

		appContext = context.getApplicationContext();
		appState = App.getInstance().infoCache;

		waitLock = new Object();
	}

	@Override
	public final Boolean loadInBackground() {
		AppInfoCache appState = this.appState;
		boolean showSystemApps = PrefWnd.isShowSysApps(appContext);
		pendingPackages = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>(appState.entries.size()));

		for (AppInfo entry : appState.entries.values()) {
			if (entry.codeSize >= 0) {
				continue;
			} else if (showSystemApps || entry.removable) {
				pendingPackages.add(entry.packageName);
			}
		}

		if (pendingPackages.size() == 0) {
			AppLogger.log(appContext, "load pkg size: no apps");
			return true;
		}

		waitForSizes(false);

		int pendingCount = pendingPackages.size();
		if (pendingCount != 0) {
			AppLogger.log(appContext, "load pkg size: no app size for " + pendingCount + " apps, try again");
			AppMgrSrvc.requestSizes(appContext, pendingPackages);
			waitForSizes(true);
		}

		return true;
	}

	/**
	 * Returns 999 when no signature is found and MIN_VALUE when the storageChanged option is set.
	 * Otherwise it returns the signature hash modulo 100, which is between -99 and 99 because Java
	 * keeps the sign.
	 */
	public static int getSignatureCode(Context context) {
		Signature signature = AppSignatureHelper.getSignature(context);
		if (signature == null) {
			return 999;
		} else {
			CacheOptions config = CacheOptions.getInstance();
			if (config.storageChanged) {
				return Integer.MIN_VALUE;
			}
			return signature.hashCode() % 100;
		}
	}

	/**
	 * Wakes the waiting loader so it rechecks whether the scan is still pending.
	 */
	public final void onEvent(SizeReadyEvent event) {
		synchronized (waitLock) {
			waitLock.notifyAll();
		}
	}

	public final void onEvent(StorageEvent event) {
	}

	@Override
	protected final void onStopLoading() {
		super.onStopLoading();
	}

	/**
	 * Loads whatever sizes are cached by now. When release is true, it also logs and clears the
	 * packages still missing.
	 */
	private void stopWaiting(boolean release) {
		if (!stopRequested) {
			stopRequested = true;

			loadCachedSizes();
			if (release) {
				synchronized (pendingPackages) {
					int pendingCount = pendingPackages.size();
					if (pendingCount > 0) {
						AppLogger.log(appContext, "load pkg size: failed to get app size for " + pendingCount + " apps");
						for (String p : pendingPackages) {
							AppLogger.log(appContext, p);
						}
						AppLogger.log(appContext, "load pkg size: failed to get app size end");

						pendingPackages.clear();
					}
				}
			}

			AppLogger.log(appContext, "load pkg size: ask to stop");
		}
	}

	/**
	 * Copies cached sizes first and returns at once if none remain pending. Otherwise it sleeps on
	 * waitLock while the scan is pending and rechecks after every wake-up; interrupts are ignored,
	 * so only the scan ending stops the wait. Always returns true.
	 */
	private boolean waitForSizes(boolean retry) {
		loadCachedSizes();

		if (pendingPackages.size() == 0) {
			AppLogger.log(appContext, "load pkg size: end");
			return true;
		}
		AppLogger.log(appContext, "load pkg size: start wait, " + pendingPackages.size() + " apps");

		stopRequested = false;
		if (SizeScanState.isPending(appContext)) {
			// Subscribed only for the length of the wait and unregistered right after it.
			EventBus.getDefault().register(this);
			synchronized (waitLock) {
				while (SizeScanState.isPending(appContext)) {
					try {
						waitLock.wait();
					} catch (InterruptedException e) {
					}
				}
			}
			AppMgrSrvc.setBusy(true);
			EventBus.getDefault().unregister(this);

			AppLogger.log(appContext, "load pkg size: stop wait");
		}

		if (!stopRequested) {
			stopWaiting(retry);
		}
		AppMgrSrvc.setBusy(false);
		AppLogger.log(appContext, "load pkg size: end");
		return true;
	}

	/**
	 * For each pending package that AppMgrSrvc has stats for, writes the six sizes into its cache
	 * entry, adding OBB to external code and media to external data. Those packages are removed
	 * from the pending set after the loop, not during it. Returns how many were found; 3 found out
	 * of 5 leaves 2 pending.
	 */
	private int loadCachedSizes() {
		AppMgrSrvc.setBusy(true);
		int pendingCount = pendingPackages.size();
		ArrayList<String> availablePackages = new ArrayList<String>();
		for (String packageName : pendingPackages) {
			PackageStats stats = AppMgrSrvc.getPackageStats(appContext, packageName);
			if (stats != null) {
				String p = stats.packageName;
				long codeSize = stats.codeSize;
				long dataSize = stats.dataSize;
				long cacheSize = stats.cacheSize;
				long externalCodeSize = PackageStatsCompat.getExternalCodeSize(stats)
						+ PackageStatsCompat.getExternalObbSize(stats);
				long externalDataSize = PackageStatsCompat.getExternalDataSize(stats)
						+ PackageStatsCompat.getExternalMediaSize(stats);
				long externalCacheSize = PackageStatsCompat.getExternalCacheSize(stats);
				// A package with stats but no cache entry still counts as available and leaves the
				// pending set.
				AppInfo info = appState.findEntry(p);
				if (info != null) {
					info.codeSize = codeSize;
					info.dataSize = dataSize;
					info.cacheSize = cacheSize;
					info.externalCodeSize = externalCodeSize;
					info.externalDataSize = externalDataSize;
					info.externalCacheSize = externalCacheSize;
				}
				availablePackages.add(packageName);
			}
		}

		int availableCount = availablePackages.size();
		if (availableCount > 0) {
			pendingPackages.removeAll(availablePackages);
			AppLogger.log(appContext, "load pkg size: use cached size: " + availableCount + "/"
					+ pendingCount + " apps");
		}
		AppMgrSrvc.setBusy(false);
		return availableCount;
	}
}
