package unnamed;

import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * A class for checking if root access exists
 */
public final class RootChecker {
  /**
   * The caches stay null until first computed; the synchronized methods guard them.
   */
  private static Boolean rootCache = null;
  private static Boolean selinuxCache = null;
  private static String[] pathCache = new String[] { null, null };

  /**
   * @return Whether device has root access
   */
  public static synchronized boolean isRooted() {
    if (rootCache == null) {
      // Check build tags and known su locations first
      String buildTags = android.os.Build.TAGS;
      // Build.TAGS may be null, so it is checked before contains().
      boolean canBeRooted = buildTags != null && buildTags.contains("test-keys");
      canBeRooted = canBeRooted || hasSuBinary();
      if (!canBeRooted) {
        // Fall back to asking the shell for su
        new ShellSetup();
        // True only when the lookup prints a path for su.
        ArrayList<String> out = CommandRunner
            .execute(RootCommand.CHECK_SU_BINARY.command);
        canBeRooted = out != null && out.size() != 0;
      }
      // The result is cached for the life of the process and never rechecked.
      rootCache = canBeRooted;
    }

    return rootCache;
  }

  /**
   * @return Whether the device contains the su binary
   */
  private static boolean hasSuBinary() {
    try {
      // Any one of these paths existing counts as root.
      final String[] paths = new String[] { "/system/bin/su",
          "/system/xbin/su", "/sbin/su", "/data/local/xbin/su",
          "/data/local/bin/su", "/system/sd/xbin/su",
          "/system/bin/failsafe/su", "/data/local/su" };
      final int len = paths.length;
      for (int i = 0; i < len; i++) {
        final String path = paths[i];
        if (new File(path).exists())
          return true;
      }
    } catch (Exception e) {
      // Do nothing, it is false then
    }
    return false;
  }

  /**
   * @return Whether SELinux is enforcing
   */
  public static synchronized boolean isSelinuxEnforcing() {
    if (selinuxCache == null) {
      Boolean enforcing = null;

      // Below SDK 17 enforcing stays null and the cached result is false.
      final int sdk = SdkVersion.get();

      if (sdk >= Build.VERSION_CODES.JELLY_BEAN_MR1) { // Android 4.2
        // Read enforcement status
        final File file = new File("/sys/fs/selinux/enforce");
        if (file.exists()) {
          try {
            InputStream is = null;
            try {
              is = new FileInputStream(file);
              // Only the first byte is read; the character '1' means enforcing, anything else
              // means not.
              enforcing = (is.read() == '1');
            } finally {
              if (is != null) {
                is.close();
              }
            }
          } catch (Exception ex) {
            // in case of exception, enforcing status is unknown
          }
        }

        // if the file gave no answer, assume SDK 19 and up is enforcing
        if (enforcing == null) {
          // Reached when the file is missing or unreadable.
          enforcing = (sdk >= Build.VERSION_CODES.KITKAT);
        }
      }

      // Build result
      selinuxCache = (enforcing == null ? false : enforcing);
    }

    return selinuxCache;
  }

  /**
   * @return Whether busybox exists in /system/xbin/busybox
   */
  public static synchronized boolean hasBusybox() {
    try {
      final String[] paths = new String[] { "/system/xbin/busybox" };
      final int len = paths.length;
      for (int i = 0; i < len; i++) {
        final String path = paths[i];
        if (new File(path).exists()) {
          return true;
        }
      }
    } catch (Exception e) {
      // Do nothing, it is false then
    }
    return false;
  }

  /**
   * @return The installed busybox version
   */
  public static synchronized String getBusyboxVersion() {
    // Stays "err" when the command cannot start or prints nothing; "unknown" when the first line
    // has fewer than two tokens.
    String busybox = "err"; // Default assumption
    new ShellSetup();
    ArrayList<String> out = CommandRunner.execute(RootCommand.BUSYBOX_VERSION.command);
    if (out != null && out.size() != 0) {
      // Takes the second whitespace-separated token of the first line, e.g. "BusyBox v1.22 ..."
      // gives "v1.22".
      String[] split = out.get(0).split("\\s+");
      if (split != null && split.length >= 2) {
        busybox = split[1];
      } else {
        busybox = "unknown";
      }
    }
    return busybox;
  }
}
