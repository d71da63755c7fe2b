/*
 * Groups calls needing API 9: applying a preferences editor, asking whether external storage is
 * removable, and reading a package's last update time. EditorCompat calls applyEditor only on SDK
 * 9 or higher once reflection finds Editor.apply.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;

/**
 * Helper class for different StorageManager elements.
 * Android 2.3 and above
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class StorageEditorHelper {
  private static StorageEditorHelper instance;

  private StorageEditorHelper() {
  }

  public static StorageEditorHelper getInstance() {
    if (null == instance) {
      synchronized (StorageEditorHelper.class) {
        if (null == instance)
          instance = new StorageEditorHelper();
      }
    }
    return instance;
  }

  /**
   * @param editor The editor
   */
  public static void applyEditor(SharedPreferences.Editor editor) {
    editor.apply();
  }

  public static boolean isExternalStorageRemovable() {
    return Environment.isExternalStorageRemovable();
  }

  public static long getLastUpdateTime(PackageInfo pi) {
    long lastUpdateTime = 0;
    try {
      // Any error here yields 0 instead of propagating.
      lastUpdateTime = pi.lastUpdateTime;
    } catch (Throwable ignore) {
    }
    return lastUpdateTime;
  }
}
