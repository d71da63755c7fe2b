/*
 * Writes the display's real size from Display.getRealSize into the caller's Point, under an API 17
 * target; unlike getSize, this size is not reduced by system decorations.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;

/**
 * Helper class for Display
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class RealDisplaySizeHelper {
  private static RealDisplaySizeHelper instance;

  private RealDisplaySizeHelper() {
  }

  public static RealDisplaySizeHelper getInstance() {
    if (null == instance) {
      synchronized (RealDisplaySizeHelper.class) {
        if (null == instance)
          instance = new RealDisplaySizeHelper();
      }
    }
    return instance;
  }

  public static void getRealDisplaySize(Display display, Point outPoint) {
    display.getRealSize(outPoint);
  }
}
