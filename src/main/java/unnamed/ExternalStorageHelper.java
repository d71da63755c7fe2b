/*
 * Reads the external cache, data, media and obb sizes from PackageStats, reports whether external
 * storage is emulated, and sets action-bar gravity, all under an API 11 target. PackageStatsCompat
 * calls the size getters only on SDK 11 and up. getInstance builds one lazy instance, though every
 * method is static.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.content.pm.PackageStats;
import android.os.Build;
import android.os.Environment;
import android.view.Gravity;
import android.view.ViewGroup;

/**
 * Helper class for {@link android.content.pm.PackageStats}
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ExternalStorageHelper {
  private static ExternalStorageHelper instance;

  private ExternalStorageHelper() {
  }

  public static ExternalStorageHelper getInstance() {
    if (null == instance) {
      synchronized (ExternalStorageHelper.class) {
        if (null == instance)
          instance = new ExternalStorageHelper();
      }
    }
    return instance;
  }

  public static long getExternalCacheSize(PackageStats stats) {
    return stats.externalCacheSize;
  }

  public static long getExternalDataSize(PackageStats stats) {
    return stats.externalDataSize;
  }

  public static long getExternalMediaSize(PackageStats stats) {
    return stats.externalMediaSize;
  }

  public static long getExternalObbSize(PackageStats stats) {
    return stats.externalObbSize;
  }

  public static boolean isExternalStorageEmulated() {
    return Environment.isExternalStorageEmulated();
  }

  /**
   * Sets action bar gravity
   */
  public static boolean setActionBarGravity(ViewGroup.LayoutParams layoutParams) {
    // Only ActionBar.LayoutParams has a gravity field here; any other params are left untouched
    // and false is returned.
    if (layoutParams instanceof ActionBar.LayoutParams) {
      ((ActionBar.LayoutParams) layoutParams).gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
      return true;
    }
    return false;
  }
}
