package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Handler;

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Calculate cache size for each app.
 */
public abstract class CacheSizeCalculator {
	/**
	 * Called when we got cache size for all packages.
	 * If failed to get all, the caller will be notified once the watchdog stopped the calculation.
	 */
	public abstract void onSizesCalculated(long totalSize, long cacheSize, long externalCacheSize, long largeCacheSize);
	/**
	 * Called when we got cache size for a single package.
	 */
	public abstract void onPackageSize(String pkgName, PackageStats stats);
    /**
     * Cleared to null only by CalcHandler on MSG_ALL_PACKAGES_CALCED, so a new calculation can
     * start only after the previous result was delivered.
     */
    public Thread worker;
	public Context context;
	/**
	 * Packages still waiting for an answer; every access is synchronized on this set, and the set
	 * is replaced at each calculate().
	 */
	Set<String> pendingPackages;
	/**
	 * Null means all installed apps; calculate() fills it in that case.
	 */
	Set<String> packages;
    Object lock;
    Handler handler;
    private PackageManager packageManager;
    boolean sdCardEnabled;
	long totalSize;
	long cacheBytes;
	long externalCacheBytes;
	long largeCacheBytes;
    boolean finished;
    private Method getSizeMethod;
    private StatsObserver statsObserver;
    
	/**
	 * The handler keeps a reference to this calculator until its delayed watchdog message runs.
	 */
	@SuppressLint("HandlerLeak")
	public CacheSizeCalculator(Context context) {
        this.context = context.getApplicationContext();
        packageManager = this.context.getPackageManager();
        sdCardEnabled = PrefWnd.isExternalStorageSupported();
        lock = new Object();
        handler = new CalcHandler(this);
        try {
        	// Looked up by reflection; if the lookup fails, every request is skipped and its
        	// package counts as done.
        	getSizeMethod = Class.forName("android.content.pm.PackageManager").getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
        } catch (Throwable t) {
        	getSizeMethod = null;
        }
        statsObserver = new StatsObserver(this);
    }

    /**
     * Start calculation in a background thread. The caller will be notified when all done.
     * @param requestedPackages packages to calculate, or null/empty for all installed apps.
     * @return true if started, false if previous calculation is not finished yet.
     */
	public boolean startCalculation(Set<String> requestedPackages) {
		boolean start;
    	if (worker == null) {
    		// An empty set is treated like null, so it means all installed apps, not none.
    		if (requestedPackages == null || requestedPackages.size() == 0) {
    			packages = null;
    		} else {
    			// Copied so later changes to the caller's set don't affect the running
    			// calculation.
    			packages = new HashSet<String>(requestedPackages);
    		}
    		worker = new CalcThread(this);
    		worker.start();
    		start = true;
    	} else {
    		start = false;
    	}
    	return start;
    }

    /**
	 * Requests the sizes of all packages and waits until every answer arrived
	 * or the watchdog stopped the wait.
	 * All package sizes are collected by onPackageSize.
	 * The total size will be finally notified by onSizesCalculated.
	 * @return false if there is no package to calculate.
	 */
    final boolean calculate() {
    	boolean started;
		// Reset first, because the observer adds to these running totals for each answer.
		totalSize = cacheBytes = externalCacheBytes = largeCacheBytes = 0;
		if (packages == null) {
			List<ApplicationInfo> list;
			try {
				list = packageManager.getInstalledApplications(0);
			} catch (Throwable t) {
				AppLogger.logException(context, "failed to call pm.getInstalledApplications()", t);
				list = null;
			}
			if (list == null) {
				return false;
			}
			// Concurrent set, because the handler thread clears it on force stop while other
			// threads read its size.
			packages = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>(list.size()));
			for (ApplicationInfo i : list) {
				if (i != null && i.packageName != null) {
					packages.add(i.packageName);
				}
			}
		}
		
    	if (packages.size() == 0) {
    		started = false;
    	} else {
    		// Every package is marked pending before any request goes out, so an answer that
    		// arrives early never finds its package missing.
    		pendingPackages = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>(packages.size()));
    		for (String pkg : packages) {
    			pendingPackages.add(pkg);
    		}
    		
    		// Cleared before the requests go out; the first of the observer or the watchdog to
    		// finish sets it back to true.
    		finished = false;
    		AppLogger.log(context, "calc cache size: begin " + packages.size() + " apps");
	    	for (String pkg : packages) {
	    		requestSize(pkg);
	    	}
	    	
	    	// Every request may already have been answered or dropped before this point, so no
	    	// watchdog is needed then.
	    	if (!allDone()) { // request still not done?
	    		if (null != handler) {
	    			int size;
		    		synchronized (pendingPackages) {
		    			size = pendingPackages.size();
		    		}
	    			// 300 ms per pending package, at least one minute; for example 500 apps gives
	    			// 150000 ms.
	    			long timeout = Math.max(size * 300L, 60 * 1000L);
	    			AppLogger.logValue(context, "calc cache size: watchdog for " + size + " apps", System.currentTimeMillis() + timeout);
	    			handler.removeMessages(CalcHandler.MSG_FORCE_STOP);
	    			handler.sendEmptyMessageDelayed(CalcHandler.MSG_FORCE_STOP, timeout);
	    		}
		    	synchronized (lock) {
		    		// The loop re-checks after each wake-up, so a spurious or early notify can't
		    		// end the wait too soon.
		    		while (!allDone()) {
			    		try {
			    			lock.wait();
			    		} catch (InterruptedException e) {
			    		}
		    		}
		    	}
		    	if (null != handler) {
		    		// Cancels the watchdog so it can't fire during a later calculation.
		    		handler.removeMessages(CalcHandler.MSG_FORCE_STOP);
		    	}
	    	}
	    	AppLogger.log(context, "calc cache size: end");
	    	started = true;
    	}
    	return started;
    }

	/**
	 * Must only be called after calculate() has created pendingPackages.
	 */
	final boolean allDone() {
		synchronized (pendingPackages) {
			return pendingPackages.size() == 0;
		}
	}

	private boolean requestSize(String pkgName) {
		boolean requested;
		if (null == getSizeMethod) {
			requested = false;
		} else {
	    	try {
	    		getSizeMethod.invoke(packageManager, pkgName, statsObserver);
	    		requested = true;
	    	} catch (Throwable t) {
	    		requested = false;
	    	}
		}
    	// Dropped at once, otherwise the wait would end only when the watchdog fires.
    	if (!requested) {
    		// not requested, so no answer will come for this package
    		synchronized (pendingPackages) {
    			pendingPackages.remove(pkgName);
    		}
    	}
    	return requested;
	}

	public final int getPackageCount() {
		if (null == packages) {
			return 0;
		}
		synchronized (packages) {
			return packages.size();
		}
	}

	/**
	 * Before any calculation this returns the full package count.
	 */
	public final int getFinishedCount() {
		if (null == pendingPackages) {
			return getPackageCount();
		}
		synchronized (pendingPackages) {
			return getPackageCount() - pendingPackages.size();
		}
	}
}
