package unnamed;

import android.os.Environment;
import android.os.StatFs;

/**
 * Free space of the internal data partition or the primary external storage.
 */
public final class StoragePaths {

	private StoragePaths() {
	}

	/** Bytes available to apps on external storage (external true) or the data partition. */
	public static long getAvailableSpace(boolean external) {
		final String path = external ? Environment.getExternalStorageDirectory().getPath()
				: Environment.getDataDirectory().getPath();
		final StatFs statFs = new StatFs(path);
		// Available blocks times block size: 1000 free blocks of 4096 bytes give 4,096,000 bytes.
		return StatFsCompat.getAvailableBlocks(statFs) * StatFsCompat.getBlockSize(statFs);
	}
}
