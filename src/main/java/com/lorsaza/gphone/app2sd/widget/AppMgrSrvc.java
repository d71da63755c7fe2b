package com.lorsaza.gphone.app2sd.widget;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageStats;
import android.os.Build;
import android.os.IBinder;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import unnamed.AppLogger;
import unnamed.CacheStatsRecorder;
import unnamed.EditorCompat;
import unnamed.PackageStatsCompat;
import unnamed.SizeReadyEvent;

/**
 * Background service that scans package sizes with CacheStatsRecorder and keeps them in the prefs
 * file app_mgr_srvc_v2: "nps_&lt;pkg&gt;" per package (see statsToString), "dt_&lt;pkg&gt;" marks a
 * stored size as outdated, and the totals "ut" (time of the last scan), "cs" (cache counted in the
 * total), "ics" (internal cache), "ecs" (external cache) and "cbitcs" (caches over 100 KB). It
 * broadcasts ActionStatusUpdated (extra su: 1 scan started, 2 sizes stored) to this package, posts
 * SizeReadyEvent on the EventBus once sizes are stored, and stops itself after each scan.
 * Packages asked for while a scan runs are not queued; callers ask again once it is over.
 */
public class AppMgrSrvc extends Service {
	public static final String ActionStatusUpdated = AppMgrSrvc.class.getName() + ".ActionStatusUpdated";
	private static final String PREFS_NAME = "app_mgr_srvc_v2";
	private static final String EXTRA_PACKAGES = AppMgrSrvc.class.getName() + ".pkgs";
	/** Stored sizes younger than this are shown as they are when a widget asks for an update. */
	private static final long UPDATE_INTERVAL = 60 * 60 * 1000L;

	/**
	 * Volatile so a change made on one thread is seen by every thread that reads the flag.
	 */
	private static volatile boolean running;
	private static volatile boolean busy;

	private CacheStatsRecorder recorder;

	/**
	 * Starts a scan: of all packages when fullScan is set or nothing was scanned yet, else of the
	 * packages whose stored size is outdated (nothing to do when there are none).
	 */
	public static void start(Context context, boolean fullScan) {
		Set<String> packages = null;
		// A last scan time of 0 means nothing was scanned yet, so a full scan runs.
		if (!fullScan && getLastUpdateTime(context) > 0) {
			packages = new HashSet<String>();
			for (String key : getPrefs(context).getAll().keySet()) {
				if (key.startsWith("dt_")) {
					// "dt_" is three characters; the rest of the key is the package name.
					packages.add(key.substring(3));
				}
			}
			// Nothing outdated: the stored sizes are reported as ready without starting the
			// service.
			if (packages.isEmpty()) {
				sendStatus(context, 2);
				return;
			}
		}
		// A null set makes the service scan all packages.
		startScan(context, packages);
	}

	public static boolean isRunning() {
		return running;
	}

	/**
	 * Set while a loader reads or waits for the stored sizes; no cache clearing is suggested then.
	 */
	public static void setBusy(boolean isBusy) {
		busy = isBusy;
	}

	/**
	 * force rescans all packages; otherwise a scan starts only when the stored sizes are older than
	 * an hour, and the current ones are reported (status 2) instead.
	 */
	public static void requestUpdate(Context context, boolean force) {
		if (running) {
			// the running scan reports when it is done
			return;
		}
		// A scan 30 minutes ago gives 1800000 ms, below 3600000, so the current sizes are
		// reported.
		if (force || System.currentTimeMillis() - getLastUpdateTime(context) > UPDATE_INTERVAL) {
			startScan(context, null);
		} else {
			sendStatus(context, 2);
		}
	}

	public static void requestSizes(Context context, Set<String> packages) {
		// A null or empty set does nothing, and no status is broadcast.
		if (packages == null || packages.isEmpty()) {
			return;
		}
		startScan(context, packages);
	}

	/**
	 * Marks the stored size of the package outdated and scans it again; AppLocationChanged makes
	 * the open lists list their apps again, so a moved, hidden or shown app changes tab.
	 */
	public static void updateApp(Context context, String packageName) {
		// The marker is written before the scan, so getPackageStats returns null until fresh sizes
		// replace it.
		EditorCompat.applyOrCommit(getPrefs(context).edit().putBoolean("dt_" + packageName, true));
		requestSizes(context, Collections.singleton(packageName));
		context.sendBroadcast(new Intent("com.lorsaza.gphone.app2sd.AppLocationChanged"));
	}

	public static void onPackageRemoved(Context context, String packageName) {
		// Both keys go, so a reinstalled package starts with no stored and no outdated size.
		EditorCompat.applyOrCommit(getPrefs(context).edit()
				.remove("nps_" + packageName).remove("dt_" + packageName));
	}

	/**
	 * The stored sizes of the package, or null when none are stored or they are outdated.
	 */
	public static PackageStats getPackageStats(Context context, String packageName) {
		final SharedPreferences prefs = getPrefs(context);
		// An outdated marker wins over any stored sizes.
		if (prefs.contains("dt_" + packageName)) {
			return null;
		}
		final String nps = prefs.getString("nps_" + packageName, null);
		if (nps == null) {
			return null;
		}
		final String[] parts = nps.split(",");
		// Fewer than eight fields give null; extra fields are ignored.
		if (parts.length < 8) {
			return null;
		}
		final long[] v = new long[8];
		try {
			// A single field that is not a number makes the whole entry unreadable.
			for (int i = 0; i < 8; i++) {
				v[i] = Long.parseLong(parts[i]);
			}
		} catch (NumberFormatException e) {
			return null;
		}
		final PackageStats stats = new PackageStats(packageName);
		stats.codeSize = v[0];
		stats.dataSize = v[1];
		stats.cacheSize = v[2];
		// The external size fields only exist from API 11; older devices keep code, data and cache
		// only.
		if (Build.VERSION.SDK_INT >= 11) {
			stats.externalCodeSize = v[3];
			stats.externalDataSize = v[4];
			stats.externalCacheSize = v[5];
			stats.externalMediaSize = v[6];
			stats.externalObbSize = v[7];
		}
		return stats;
	}

	/**
	 * "code,data,cache,extCode,extData,extCache,extMedia,extObb" in bytes; null for null stats.
	 */
	public static String statsToString(PackageStats stats) {
		if (stats == null) {
			return null;
		}
		final StringBuilder sb = new StringBuilder(64);
		// The field order must match the indexes getPackageStats parses.
		sb.append(stats.codeSize).append(',').append(stats.dataSize).append(',').append(stats.cacheSize)
				.append(',').append(PackageStatsCompat.getExternalCodeSize(stats))
				.append(',').append(PackageStatsCompat.getExternalDataSize(stats))
				.append(',').append(PackageStatsCompat.getExternalCacheSize(stats))
				.append(',').append(PackageStatsCompat.getExternalMediaSize(stats))
				.append(',').append(PackageStatsCompat.getExternalObbSize(stats));
		return sb.toString();
	}

	/**
	 * Longs: [0] time of the last scan, [1] cache total, [2] internal cache, [3] external cache,
	 * [4] caches over 100 KB.
	 */
	public static Object[] getCacheStats(Context context) {
		final SharedPreferences prefs = getPrefs(context);
		// Missing keys read as 0, as before the first scan.
		return new Object[] { prefs.getLong("ut", 0), prefs.getLong("cs", 0), prefs.getLong("ics", 0),
				prefs.getLong("ecs", 0), prefs.getLong("cbitcs", 0) };
	}

	public static long getLastUpdateTime(Context context) {
		return getPrefs(context).getLong("ut", 0);
	}

	/**
	 * Before all caches are cleared: every stored size is marked outdated, so loaders ask for it
	 * again instead of showing the old cache size.
	 */
	public static void prepareCacheClearing(Context context) {
		final SharedPreferences prefs = getPrefs(context);
		final SharedPreferences.Editor editor = prefs.edit();
		// Only packages that have stored sizes are marked; "nps_" is four characters.
		for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
			if (e.getKey().startsWith("nps_")) {
				editor.putBoolean("dt_" + e.getKey().substring(4), true);
			}
		}
		EditorCompat.applyOrCommit(editor);
	}

	/**
	 * The scan is over; the recorder stores the totals next.
	 */
	public static void finishCalculation(Context context) {
		running = false;
		AppLogger.log(context, "app mgr: scan finished");
	}

	/**
	 * The sizes and totals are stored: waiting loaders and the receivers are told.
	 */
	public static void onStatsSaved(AppMgrSrvc service) {
		EventBus.getDefault().post(new SizeReadyEvent());
		sendStatus(service, 2);
	}

	/**
	 * True when no scan or loader is busy and the last scan found app caches over 100 KB.
	 */
	public static boolean shouldClearCache(Context context) {
		return !running && !busy && getPrefs(context).getLong("cbitcs", 0) > 0;
	}

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, 0);
	}

	private static void startScan(Context context, Set<String> packages) {
		// Set before the service starts, so isRunning and requestUpdate see the scan at once.
		running = true;
		final Intent intent = new Intent(context, AppMgrSrvc.class);
		if (packages != null) {
			intent.putExtra(EXTRA_PACKAGES, packages.toArray(new String[packages.size()]));
		}
		// startService returns null when the service cannot be found; the flag is reset so later
		// requests are not blocked.
		if (context.startService(intent) == null) {
			running = false;
		}
	}

	private static void sendStatus(Context context, int status) {
		final Intent intent = new Intent(ActionStatusUpdated);
		intent.putExtra("su", status);
		// Limited to this package, so the status stays inside the app.
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		recorder = new CacheStatsRecorder(this, this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent or a missing extra means all packages.
		final String[] pkgs = intent != null ? intent.getStringArrayExtra(EXTRA_PACKAGES) : null;
		final Set<String> packages = pkgs != null ? new HashSet<String>(Arrays.asList(pkgs)) : null;
		// Set again here, since a start can arrive after finishCalculation has cleared it.
		running = true;
		// Status 1 goes out only when the recorder actually started a scan.
		if (recorder.startCalculation(packages)) {
			AppLogger.log(this, "app mgr: scan started");
			sendStatus(this, 1);
		}
		// Not restarted after being killed; callers ask again.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		// With the service gone no scan can be running.
		running = false;
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// The service is only started, never bound.
		return null;
	}
}
