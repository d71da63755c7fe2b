/*
 * Reads block count, block size and available blocks from StatFs as long values under an API 19
 * target; StatFsCompat uses it only on SDK 19 and up and falls back to the int getters below.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.StatFs;

/**
 * Helper class for {@link StatFs}
 * */
@TargetApi(19)
public class StatFsLongHelper {
  private static StatFsLongHelper instance;

  private StatFsLongHelper() {
  }

  public static StatFsLongHelper getInstance() {
    if (null == instance) {
      synchronized (StatFsLongHelper.class) {
        if (null == instance)
          instance = new StatFsLongHelper();
      }
    }
    return instance;
  }

  public static long getBlockCountLong(StatFs statFs) {
    return statFs.getBlockCountLong();
  }

  public static long getBlockSizeLong(StatFs statFs) {
    return statFs.getBlockSizeLong();
  }

  public static long getAvailableBlocksLong(StatFs statFs) {
    return statFs.getAvailableBlocksLong();
  }
}
