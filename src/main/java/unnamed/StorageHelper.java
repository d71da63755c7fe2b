package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.Display;

import java.io.File;

/**
 * Helper class for different StorageManager elements.
 * Android 2.2 and above
 */
@TargetApi(Build.VERSION_CODES.FROYO)
public class StorageHelper {
  /**
   * Lazily created singleton with a double-checked null test under the class lock.
   */
  private static StorageHelper instance;

  private StorageHelper() {
  }

  public static StorageHelper getInstance() {
    if (null == instance) {
      synchronized (StorageHelper.class) {
        if (null == instance)
          instance = new StorageHelper();
      }
    }
    return instance;
  }

  /**
   * Returns the display rotation.
   *
   * @param display the {@link Display} from which the rotation should be
   *                obtained.
   * @return one of {@link Surface#ROTATION_0}, {@link Surface#ROTATION_90},
   * {@link Surface#ROTATION_180}, {@link Surface#ROTATION_270}.
   */
  public static int getDisplayRotation(Display display) {
    return display.getRotation();
  }

  /**
   * The type is passed straight to Context.getExternalFilesDir; this needs FROYO.
   */
  public static File getExternalFilesDir(Context context, String type) {
    return context.getExternalFilesDir(type);
  }

	/**
	 * Returns false for an unknown package as well as for one installed internally.
	 */
	public static boolean isInstalledOnExternalStorage(Context context, String pkgName) {
    boolean isInstalledOnExternalStorage = false;
    final PackageManager pm = context.getPackageManager();
    try {
      final ApplicationInfo appInfo =
          pm.getApplicationInfo(pkgName, 0);
      // Tests the single FLAG_EXTERNAL_STORAGE bit, ignoring the other flags.
      if ((appInfo.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE)
          == ApplicationInfo.FLAG_EXTERNAL_STORAGE) {
        isInstalledOnExternalStorage = true;
      }
    } catch (PackageManager.NameNotFoundException e) {
      isInstalledOnExternalStorage = false;
    }
    return isInstalledOnExternalStorage;
	}
}
