package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.util.LruCache;

/**
 * Memory cache of app icons keyed by package name; its size is counted in kilobytes.
 */
public final class LruBitmapCache extends LruCache<String, Drawable> {
	public LruBitmapCache(int maxSizeKb) {
		// maxSizeKb is in the unit that sizeOf returns: kilobytes.
		super(maxSizeKb);
	}

	@Override
	protected int sizeOf(String key, Drawable value) {
		if (value instanceof BitmapDrawable) {
			final Bitmap bitmap = ((BitmapDrawable) value).getBitmap();
			if (bitmap != null) {
				// A 96×96 ARGB_8888 icon has 384 row bytes × 96 rows = 36864 bytes, which is 36.
				// Bitmaps under 1 KB and drawables that are not bitmaps count as 1.
				final int kb = bitmap.getRowBytes() * bitmap.getHeight() / 1024;
				return kb > 0 ? kb : 1;
			}
		}
		return 1;
	}
}
