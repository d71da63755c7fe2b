package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the colour picker library's alpha-pattern drawable: a white and light-grey
 * checkerboard of squares squarePx wide, shown behind translucent colours. The pattern is
 * rendered into {@link #bitmap} whenever the bounds change, so callers may also use that bitmap
 * (e.g. in a BitmapShader).
 */
public class AlphaPatternDrawable extends Drawable {
	private final int squarePx;
	private final Paint paint = new Paint();

	/** The checkerboard at the size of the bounds; null until bounds with an area are set. */
	public Bitmap bitmap;

	public AlphaPatternDrawable(int squarePx) {
		this.squarePx = Math.max(1, squarePx);
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		if (bounds.width() <= 0 || bounds.height() <= 0) {
			return;
		}
		bitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(0xffffffff);
		paint.setColor(0xffcbcbcb);
		boolean rowStartsGrey = false;
		for (int top = 0; top < bounds.height(); top += squarePx) {
			boolean grey = rowStartsGrey;
			for (int left = 0; left < bounds.width(); left += squarePx) {
				if (grey) {
					canvas.drawRect(left, top, left + squarePx, top + squarePx, paint);
				}
				grey = !grey;
			}
			rowStartsGrey = !rowStartsGrey;
		}
	}

	@Override
	public void draw(Canvas canvas) {
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, null, getBounds(), null);
		}
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
	}

	@Override
	public int getOpacity() {
		return PixelFormat.OPAQUE;
	}
}
