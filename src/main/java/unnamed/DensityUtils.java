package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * Conversions between dp and pixels with the display density stored by init, and display sizes.
 */
public final class DensityUtils {

	/** Pixels per dp; set by init from the application context. */
	private static float density = 1.0f;

	private DensityUtils() {
	}

	/**
	 * Until this runs, density 1.0 leaves every conversion equal to its input.
	 */
	public static void init(Context context) {
		density = context.getResources().getDisplayMetrics().density;
	}

	/** dp to pixels, truncated (an offset). */
	public static int dpToPx(float dp) {
		// At density 1.5, 10.5 dp is 15.75 and gives 15 px.
		return (int) (dp * density);
	}

	/** dp to pixels, rounded to the nearest pixel. */
	public static int dpToPxRounded(int dp) {
		// At density 1.5, 3 dp is 4.5 and rounds to 5 px.
		return Math.round(dp * density);
	}

	/** dp to pixels as a size: rounded, and at least 1 pixel for a positive dp. */
	public static int dpToPxSize(float dp) {
		// At density 1.5, 0.3 dp gives 0.95, truncated to 0 and raised to 1; zero and negative dp
		// are not raised.
		final int px = (int) (dp * density + 0.5f);
		if (px == 0 && dp > 0) {
			return 1;
		}
		return px;
	}

	/** Pixels to dp, rounded to the nearest dp. */
	public static int pxToDpRounded(int px) {
		return Math.round(px / density);
	}

	/** Pixels to dp, truncated. */
	public static int toDp(int px) {
		// At density 1.5, 5 px is 3.33 and gives 3 dp.
		return (int) (px / density);
	}

	/** Pixel size of a square icon or bitmap that is dp wide. */
	public static int toIconSize(int dp) {
		return dpToPxRounded(dp);
	}

	/** Size of the area the app can use on the default display, in pixels. */
	public static void getDisplaySize(Context context, Point outSize) {
		final Display display = getDefaultDisplay(context);
		// DisplaySizeHelper is only called from API 13; older releases use the deprecated width
		// and height.
		if (SdkVersion.get() >= 13) {
			DisplaySizeHelper.getDisplaySize(display, outSize);
		} else {
			outSize.set(display.getWidth(), display.getHeight());
		}
	}

	/** Screen size in pixels from the resources' display metrics (current orientation). */
	public static void getScreenSize(Context context, Point outSize) {
		final DisplayMetrics dm = context.getResources().getDisplayMetrics();
		outSize.set(dm.widthPixels, dm.heightPixels);
	}

	/**
	 * Full size of the default display in pixels, system bars included, in the current rotation
	 * (callers swap width and height at 90 and 270 degrees).
	 */
	public static void getNaturalSize(Context context, Point outSize) {
		// Below API 17 this gives getDisplaySize's usable size instead.
		if (SdkVersion.get() >= 17) {
			RealDisplaySizeHelper.getRealDisplaySize(getDefaultDisplay(context), outSize);
		} else {
			getDisplaySize(context, outSize);
		}
	}

	/** One of the Surface.ROTATION_* constants. */
	public static int getRotation(Display display) {
		return StorageHelper.getDisplayRotation(display);
	}

	private static Display getDefaultDisplay(Context context) {
		return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
	}
}
