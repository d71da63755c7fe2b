package unnamed;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Sizes of the data partition, the app's external files directories and the places where
 * devices mount their SD card.
 */
public final class MemoryStatsUtil {

	/** Mount points used for a removable SD card by various devices; StorageUtils reads all 17. */
	private static final String[] KNOWN_SD_PATHS = {
			"/storage/sdcard1",
			"/storage/extSdCard",
			"/storage/external_SD",
			"/storage/ext_sd",
			"/storage/removable/sdcard1",
			"/storage/extsdcard",
			"/storage/microsd",
			"/storage/sdcard0/external_sdcard",
			"/mnt/extSdCard",
			"/mnt/external_sd",
			"/mnt/sdcard/external_sd",
			"/mnt/media_rw/sdcard1",
			"/mnt/emmc",
			"/mnt/sdcard2",
			"/sdcard2",
			"/Removable/MicroSD",
			"/removable/microsd",
	};

	private MemoryStatsUtil() {
	}

	/** Total (total true) or available bytes of the data partition. */
	public static long getBytes(boolean total) {
		final StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
		final long blocks = total ? StatFsCompat.getBlockCount(statFs) : StatFsCompat.getAvailableBlocks(statFs);
		// Block count times block size, done in long: for example, 1,000 available blocks of 4,096
		// bytes give 4,096,000 bytes.
		return blocks * StatFsCompat.getBlockSize(statFs);
	}

	/**
	 * The app's external files directory, or its subdirectory name when name is not null; null
	 * while external storage is unavailable.
	 */
	public static File getDirectory(Context context, String name) {
		return StorageHelper.getExternalFilesDir(context, name);
	}

	public static String[] getKnownSdPaths() {
		// This returns the array itself, so a write into it changes it for every caller.
		return KNOWN_SD_PATHS;
	}

	/** Mount points listed in the mount table (/proc/mounts), or null when it cannot be read. */
	public static String[] getMountPaths() {
		final ArrayList<String> paths = new ArrayList<String>();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader("/proc/mounts"));
			String line;
			while ((line = reader.readLine()) != null) {
				// device, mount point, type, options, ...
				final String[] fields = line.split("\\s+");
				// Lines with fewer than two fields have no mount point and are skipped.
				if (fields.length > 1) {
					paths.add(fields[1]);
				}
			}
		} catch (IOException e) {
			// Paths read before the error are dropped; finally still closes the reader.
			return null;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					// nothing left to read
				}
			}
		}
		return paths.toArray(new String[paths.size()]);
	}

	/** Media state of the volume holding path, as Environment.MEDIA_* ("unknown" before API 19). */
	@SuppressWarnings("deprecation")
	public static String getVolumeState(File path) {
		// API 21 and up query through getExternalStorageState(File); API 19 and 20 use
		// getStorageState.
		if (SdkVersion.get() >= 21) {
			return Environment.getExternalStorageState(path);
		} else if (SdkVersion.get() >= 19) {
			return Environment.getStorageState(path);
		}
		return Environment.MEDIA_UNKNOWN;
	}
}
