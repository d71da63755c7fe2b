/*
 * Wraps Display.getSize, which writes the display size into the caller's Point, under an API 13
 * target; getInstance builds a lazy single instance although the method is static.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;

/**
 * Helper class for Display
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
public class DisplaySizeHelper {
  private static DisplaySizeHelper instance;

  private DisplaySizeHelper() {
  }

  public static DisplaySizeHelper getInstance() {
    if (null == instance) {
      synchronized (DisplaySizeHelper.class) {
        if (null == instance)
          instance = new DisplaySizeHelper();
      }
    }
    return instance;
  }

  public static void getDisplaySize(Display display, Point outPoint) {
    display.getSize(outPoint);
  }
}
