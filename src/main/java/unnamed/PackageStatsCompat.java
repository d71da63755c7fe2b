package unnamed;

import android.annotation.SuppressLint;
import android.content.pm.PackageStats;

/**
 * Compatibility class for {@link android.content.pm.PackageStats}
 */
public final class PackageStatsCompat {

  /**
   * @returns The size of the external cache directory for the package
   */
  @SuppressLint("NewApi")
  public static long getExternalCacheSize(PackageStats stats) {
    // The external size fields are used only from SDK 11; older versions report 0.
    if (SdkVersion.get() >= 11) {
      return ExternalStorageHelper.getInstance().getExternalCacheSize(stats);
    }
    return 0;
  }

  /**
   * @returns The size of the external data directory for the package
   */
  @SuppressLint("NewApi")
  public static long getExternalDataSize(PackageStats stats) {
    if (SdkVersion.get() >= 11) {
      return ExternalStorageHelper.getInstance().getExternalDataSize(stats);
    }
    return 0;
  }

  /**
   * @returns The size of the external media directory for the package
   */
  @SuppressLint("NewApi")
  public static long getExternalMediaSize(PackageStats stats) {
    if (SdkVersion.get() >= 11) {
      return ExternalStorageHelper.getInstance().getExternalMediaSize(stats);
    }
    return 0;
  }

  /**
   * @returns The size of the external obb directory for the package
   */
  @SuppressLint("NewApi")
  public static long getExternalObbSize(PackageStats stats) {
    if (SdkVersion.get() >= 11) {
      return ExternalStorageHelper.getInstance().getExternalObbSize(stats);
    }
    return 0;
  }

  /**
   * @returns The size of the external code directory for the package
   */
  @SuppressLint("NewApi")
  public static long getExternalCodeSize(PackageStats stats) {
    // The external code size is used only from SDK 14.
    if (SdkVersion.get() >= 14) {
      return ExternalCodeSizeHelper.getInstance().getExternalCodeSize(stats);
    }
    return 0;
  }
}
