/*
 * Writes a bitmap as PNG into the screenshot directory and returns the file, or null when the
 * directory is missing, cannot be created or the write fails.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ScreenshotSaver {
	/**
	 * Shared flag that ScreenshotTask clears when its save finishes.
	 */
	public static boolean inProgress;

	static File saveScreenshot(Context context, Bitmap bitmap, String suffix) {
		File dir = MemoryStatsUtil.getDirectory(context, "screenshot");
		if (dir != null) {
			if (!dir.exists()) {
				dir.mkdirs();
			}
			if (!dir.isDirectory()) {
				dir = null;
			} else if (suffix != null) {
				dir = new File(dir, suffix);
			}
		}

		if (dir != null) {
			try {
				FileOutputStream out = new FileOutputStream(dir);
				// PNG is lossless, so the quality value of 100 has no effect on the output.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.close();
			} catch (FileNotFoundException e) {
				dir = null;
			} catch (IOException e) {
				dir = null;
			}
		}

		return dir;
	}
}
