/*
 * Returns PackageStats.externalCodeSize under an API 14 target; PackageStatsCompat calls it only
 * when the SDK version is at least 14 and returns 0 otherwise.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.pm.PackageStats;

/**
 * Helper class for {@link android.content.pm.PackageStats}
 */
@TargetApi(14)
public class ExternalCodeSizeHelper {
  private static ExternalCodeSizeHelper instance;

  private ExternalCodeSizeHelper() {
  }

  public static ExternalCodeSizeHelper getInstance() {
    if (null == instance) {
      synchronized (ExternalCodeSizeHelper.class) {
        if (null == instance)
          instance = new ExternalCodeSizeHelper();
      }
    }
    return instance;
  }

  public static long getExternalCodeSize(PackageStats stats) {
    return stats.externalCodeSize;
  }
}
