/*
 * Asks the system package manager, through reflection on its freeStorageAndNotify method, to free
 * as much space as the data partition holds, which makes the system trim app caches.
 * clearAllCaches builds a broadcast scoped to this app's own package and freeStorage hands it to a
 * ClearCacheObserver, which sends it when the system reports completion. The boolean result tells
 * only whether the request was made, not how much was freed.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;

import com.lorsaza.gphone.app2sd.widget.AppMgrSrvc;
import com.lorsaza.gphone.app2sd.wnd.LicWnd;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class CacheClearer {
	/**
	 * @return true unless the API level is exactly 14
	 */
	public static boolean isNotApiLevel14() {
		return SdkVersion.get() != 14;
	}
	
	public static boolean clearAllCaches(Context context) {
		Intent intent = new Intent("com.lorsaza.gphone.app2sd.ActionClearAppCachesFinished");
		intent.setPackage(context.getPackageName());
		// Request code 0 with FLAG_UPDATE_CURRENT means repeated calls reuse one PendingIntent,
		// updated in place.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		PackageManager pm = context.getPackageManager();
		return freeStorage(context, pm, pendingIntent);
	}
	
    private static boolean freeStorage(Context context, PackageManager pm, PendingIntent intent) {
		AppMgrSrvc.prepareCacheClearing(context);
		if (App2SdApplication.getInstance().fullscreen && LicWnd.findProLicense(context) == null) {
			CacheOptions.getInstance().cacheCleared = false;
		}
		try {
			AppLogger.log(context, "clear all cache: start");
			Class<?> c = Class.forName("android.content.pm.PackageManager");
			Method m = c.getMethod("freeStorageAndNotify", long.class, IPackageDataObserver.class);
			Object[] args = new Object[2];
			long size = 1024 * 1024 * 1024; // 1G
			File file = Environment.getDataDirectory();
			if (file != null) {
				StatFs stats = new StatFs(file.getPath());
				long blockSize = StatFsCompat.getBlockSize(stats);
				long blockCount = StatFsCompat.getBlockCount(stats);
				// Total bytes of the partition, e.g. 4096-byte blocks times 1,000,000 blocks gives
				// 4,096,000,000.
				size = blockSize * blockCount;
		        // A result of 1024 or less is treated as unusable and replaced by the 1 GiB
		        // default.
		        if (size <= 1024) {
		        	size = 1024*1024*1024; // 1G
		        }
			}
			args[0] = size - 1;
			args[1] = new ClearCacheObserver(intent);
			m.invoke(pm, args);
			return true;
		} catch (ClassNotFoundException e) {
		} catch (NoSuchMethodException e) {
		} catch (IllegalAccessException e) {
		} catch (IllegalArgumentException e) {
		} catch (InvocationTargetException e) {
		} catch (Exception e) {
		}
		// Reached when any reflective step or the call itself throws, so no completion broadcast
		// follows.
		return false;
	}
}
