package unnamed;

import android.os.StatFs;

/**
 * Compatibility class for {@link StatFs}
 */
public final class StatFsCompat {

  /**
   * Gets the number of blocks in the filesystem.
   * 
   * @param statFs
   *          A {@link StatFs} object.
   * @return The size.
   */
  public static long getBlockCount(StatFs statFs) {
    // From SDK 19 the long getters are used; older int results are widened to long.
    if (SdkVersion.get() >= 19) {
      return StatFsLongHelper.getInstance().getBlockCountLong(statFs);
    } else {
      // Callers multiply count by size as long, since the product can exceed the int range on
      // large volumes.
      return statFs.getBlockCount();
    }
  }

  /**
   * Gets the size of a block.
   * 
   * @param statFs
   *          A {@link StatFs} object.
   * @return The size.
   */
  public static long getBlockSize(StatFs statFs) {
    if (SdkVersion.get() >= 19) {
      return StatFsLongHelper.getInstance().getBlockSizeLong(statFs);
    } else {
      return statFs.getBlockSize();
    }
  }

  /**
   * Gets the number of available blocks.
   * 
   * @param statFs
   *          A {@link StatFs} object.
   * @return The count.
   */
  public static long getAvailableBlocks(StatFs statFs) {
    if (SdkVersion.get() >= 19) {
      return StatFsLongHelper.getInstance().getAvailableBlocksLong(statFs);
    } else {
      return statFs.getAvailableBlocks();
    }
  }
}
