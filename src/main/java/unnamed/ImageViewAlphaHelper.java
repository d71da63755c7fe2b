/*
 * Sets an ImageView's image alpha through setImageAlpha under an API 16 target; the value passes
 * through unchanged, where 0 is transparent and 255 opaque.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.widget.ImageView;

/**
 * Helper class for ImageView elements.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ImageViewAlphaHelper {
  private static ImageViewAlphaHelper instance;

  private ImageViewAlphaHelper() {
  }

  public static ImageViewAlphaHelper getInstance() {
    if (null == instance) {
      synchronized (ImageViewAlphaHelper.class) {
        if (null == instance)
          instance = new ImageViewAlphaHelper();
      }
    }
    return instance;
  }

  public static void setViewAlpha(ImageView view, int imageAlpha) {
    view.setImageAlpha(imageAlpha);
  }
}
