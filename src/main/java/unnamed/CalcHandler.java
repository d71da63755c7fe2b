/*
 * Runs on the handler's looper thread and ends a cache size calculation in one of two ways. A
 * force-stop message, posted as a watchdog by calculate, empties the pending and package sets and
 * wakes the waiting worker. An all-calculated message frees the calculator for a new run and
 * reports the summed totals.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class CalcHandler extends Handler {
	final static int MSG_FORCE_STOP = 100;
	final static int MSG_ALL_PACKAGES_CALCED = 101;

	final CacheSizeCalculator owner;

	CalcHandler(CacheSizeCalculator owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		int what = msg.what;
		if (what == MSG_FORCE_STOP) {
			// drop the pending packages and wake up the waiting worker
			AppLogger.log(owner.context, "calc cache size: force stop");
			// The finished flag is shared with StatsObserver, so whichever side ends the run first
			// does the cleanup and the wake-up just once.
			if (!owner.finished) {
				owner.finished = true;
				if (null != owner.pendingPackages) {
					synchronized (owner.pendingPackages) {
						int size = owner.pendingPackages.size();
						if (size > 0) {
							AppLogger.log(owner.context, "calc cache size: failed to get app size for " + size + " apps");
							for (String pkg : owner.pendingPackages) {
								AppLogger.log(owner.context, pkg);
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
		} else if (what == MSG_ALL_PACKAGES_CALCED) {
			// Cleared first so that startCalculation, called from the callback, can start a new
			// run.
			owner.worker = null;
			owner.onSizesCalculated(owner.totalSize, owner.cacheBytes, owner.externalCacheBytes, owner.largeCacheBytes);
		}
	}
}
