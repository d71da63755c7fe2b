package unnamed;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Screen size class and orientation of the device.
 */
public final class DeviceUtils {

	private DeviceUtils() {
	}

	/** True on large and extra-large screens. */
	public static boolean isLargeScreen(Context context) {
		final int size = context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;
		// Relies on the size constants' order (LARGE 3, XLARGE 4); an undefined size, 0, counts as
		// not large.
		return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static boolean isPortrait(Context context) {
		// Landscape and undefined orientations both give false.
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}
}
