package unnamed;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;

final class StatsObserver extends IPackageStatsObserver.Stub {
	final CacheSizeCalculator owner;

	StatsObserver(CacheSizeCalculator owner) {
		this.owner = owner;
	}

    @Override
    public final void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
    	// The package leaves the pending set and its sizes are added under one lock, so allDone()
    	// is true only once the last answer's totals are in.
    	String pkg = pStats.packageName;
    	synchronized (owner.pendingPackages) {
			owner.pendingPackages.remove(pkg);
			if (succeeded) {
				owner.onPackageSize(pkg, pStats);
				long size = pStats.cacheSize;
				long ext = PackageStatsCompat.getExternalCacheSize(pStats);
				if (size > 0) {
					owner.totalSize += size;
					// Caches larger than 102400 bytes (100 KB) also count toward the large-cache
					// total.
					if (size > 102400L) {
						owner.largeCacheBytes += size;
					}
					owner.cacheBytes += size;
				}
				// External cache always counts toward externalCacheBytes, and toward totalSize only
				// when external storage is enabled.
				if (ext > 0) {
					if (owner.sdCardEnabled) {
						// count as total when sd card is enabled
						owner.totalSize += ext;
						if (ext > 102400L) {
							owner.largeCacheBytes += ext;
						}
					}
					owner.externalCacheBytes += ext;
				}
			}
		}
		if (!owner.finished) { // the last answer finishes the calculation
			if (owner.allDone()) {
				owner.finished = true;
				if (null != owner.pendingPackages) {
					synchronized (owner.pendingPackages) {
						int size = owner.pendingPackages.size();
						if (size > 0) {
							AppLogger.log(owner.context, "calc cache size: failed to get app size for " + size + " apps");
							for (String pkg2 : owner.pendingPackages) {
								AppLogger.log(owner.context, pkg2);
							}
							AppLogger.log(owner.context, "calc cache size: failed to get app size end");
							owner.pendingPackages.clear();
						}
					}
				}
				if (null != owner.packages) {
					synchronized (owner.packages) {
						owner.packages.clear();
					}
				}
				AppLogger.log(owner.context, "calc cache size: ask to stop");
		    	synchronized (owner.lock) {
		    		owner.lock.notifyAll();
		    	}
			}
		}
    }
}
