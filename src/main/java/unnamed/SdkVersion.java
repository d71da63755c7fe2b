package unnamed;

import android.content.Context;
import android.os.Build;

/**
 * Platform version of the device and how this app is installed on it.
 */
public final class SdkVersion {

	private SdkVersion() {
	}

	/** API level of the running platform. */
	public static int get() {
		// SDK_INT never changes while the process runs, so callers may read it once and keep it.
		return Build.VERSION.SDK_INT;
	}

	/** User-visible platform version, for example "4.4.2". */
	public static String getRelease() {
		return Build.VERSION.RELEASE;
	}

	/** True when this app is installed on external storage. */
	public static boolean isOnSdCard(Context context) {
		return StorageHelper.isInstalledOnExternalStorage(context, context.getPackageName());
	}

	/** Package name of the store that installed this app, or null when it was installed otherwise. */
	public static String getInstallerPackageName(Context context) {
		// PackageManager throws IllegalArgumentException for a package that is not installed; this
		// app's own package always is.
		return context.getPackageManager().getInstallerPackageName(context.getPackageName());
	}
}
