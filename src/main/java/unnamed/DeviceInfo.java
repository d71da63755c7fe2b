package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Read-only facts about the installed app, the device and its storage, written as "name:value$" lines
 * into the bug report (BugReportFragment).
 */
final class DeviceInfo {
	private DeviceInfo() {
	}

	/** True when the app is installed in the system image (or as its update). */
	static boolean isSystemApp(Context context) {
		final ApplicationInfo info = context.getApplicationInfo();
		// FLAG_UPDATED_SYSTEM_APP is included so a system app that was updated still counts.
		return (info.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
	}

	/** The bytes of the app's first signing certificate, or null when none can be read. */
	static byte[] getSignatureBytes(Context context) {
		try {
			// Any failure, including a missing package, gives null; only the first certificate is
			// used.
			final PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES);
			final Signature[] signatures = info.signatures;
			if (signatures == null || signatures.length == 0 || signatures[0] == null) {
				return null;
			}
			return signatures[0].toByteArray();
		} catch (Exception e) {
			return null;
		}
	}

	/** Installer, install and update times of the app; CPU ABI and processor count of the device. */
	static void appendDeviceDetails(Context context, StringBuilder rpt) {
		String installer = null;
		try {
			// A failure is written as "null", same as an unknown installer.
			installer = SdkVersion.getInstallerPackageName(context);
		} catch (Exception e) {
			// ignore
		}
		rpt.append("installer:").append(installer == null ? "null" : installer).append("$\n");
		try {
			final PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			// Locale.US keeps the digits the same in every locale; Z adds the numeric zone offset.
			final SimpleDateFormat fmt = new SimpleDateFormat("yy/MM/dd HH:mm:ssZ", Locale.US);
			rpt.append("installed:").append(fmt.format(new Date(info.firstInstallTime))).append("$\n");
			rpt.append("updated:").append(fmt.format(new Date(info.lastUpdateTime))).append("$\n");
		} catch (Exception e) {
			// ignore
		}
		// The second ABI is added only when set, as in "cpu abi:armeabi-v7a,armeabi$".
		rpt.append("cpu abi:").append(Build.CPU_ABI);
		if (!TextUtils.isEmpty(Build.CPU_ABI2)) {
			rpt.append(',').append(Build.CPU_ABI2);
		}
		rpt.append("$\n");
		rpt.append("processors:").append(Runtime.getRuntime().availableProcessors()).append("$\n");
	}

	/** Each secondary storage listed in SECONDARY_STORAGE, through appendPathInfo. */
	static void appendStorageInfo(StringBuilder rpt) {
		// A colon-separated list; empty segments, as from "a::b" or a trailing colon, are skipped.
		final String secondary = System.getenv("SECONDARY_STORAGE");
		if (TextUtils.isEmpty(secondary)) {
			rpt.append("secondary storage:none$\n");
			return;
		}
		for (String path : secondary.split(":")) {
			if (!TextUtils.isEmpty(path)) {
				appendPathInfo(path, "secondary storage", false, rpt);
			}
		}
	}

	/**
	 * Path, existence, total and available bytes of one storage; with raw also its StatFs block
	 * size and block counts. A path StatFs cannot read is reported as such.
	 */
	@SuppressWarnings("deprecation")
	static void appendPathInfo(String path, String label, boolean raw, StringBuilder rpt) {
		rpt.append(label).append(" path:").append(path).append("$\n");
		// Written before StatFs runs, so path and existence appear even when stat fails.
		rpt.append(label).append(" exists:").append(new File(path).exists()).append("$\n");
		try {
			final StatFs stat = new StatFs(path);
			// Held as long before multiplying: 4096 bytes times 1,000,000 blocks is 4,096,000,000,
			// above the int range.
			final long blockSize = stat.getBlockSize();
			final long totalBlocks = stat.getBlockCount();
			final long availableBlocks = stat.getAvailableBlocks();
			rpt.append(label).append(" total:").append(totalBlocks * blockSize).append("$\n");
			rpt.append(label).append(" avail:").append(availableBlocks * blockSize).append("$\n");
			if (raw) {
				rpt.append(label).append(" block size:").append(blockSize).append("$\n");
				rpt.append(label).append(" blocks:").append(totalBlocks).append("$\n");
				rpt.append(label).append(" avail blocks:").append(availableBlocks).append("$\n");
				// Free blocks include those reserved for root, which avail blocks leave out.
				rpt.append(label).append(" free blocks:").append((long) stat.getFreeBlocks()).append("$\n");
			}
		} catch (Exception e) {
			// StatFs throws on a path it cannot read; the report then ends this storage with this
			// line.
			rpt.append(label).append(" stat:failed$\n");
		}
	}

	/** The named field of obj (static when obj is null) read by reflection, or "unknown". */
	static Object getFieldValue(Class<?> cls, Object obj, String name) {
		try {
			// getField finds public fields only, inherited ones included.
			final Field field = cls.getField(name);
			return field.get(obj);
		} catch (Exception e) {
			// A field holding the string "unknown" cannot be told apart from a failure.
			return "unknown";
		}
	}
}
