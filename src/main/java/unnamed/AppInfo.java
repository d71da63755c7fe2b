/*
 * Builds a per-package record from an ApplicationInfo: enabled, system, stopped and removable
 * state, a display label, whether the app can move to external storage, a bit set of component
 * features, and a last-modified time. The constructor computes these once and caches the install
 * policy, SDK level and forward-lock mask in static fields that every instance shares.
 * refreshOnSdCard and refreshEnabled later re-read the package and update one state each. The six
 * size fields start at -1 and are filled in by other classes. The size getters treat any negative
 * value as zero.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.io.File;
import java.lang.reflect.Field;

public final class AppInfo {
	/**
	 * MIN_VALUE means not yet read. The first constructor call loads it from PackageManagerUtils
	 * and later instances reuse it. updateMovable compares it with 2 for apps that leave their
	 * install location unspecified.
	 */
	private static int installPolicy = Integer.MIN_VALUE;
	/**
	 * Set by getInstallLocation: 1 reads installLocation from ApplicationInfo, 2 reads it from
	 * PackageInfo, and MAX_VALUE means neither field was found, so no location is read and -100
	 * results.
	 */
	private static int installLocationMode;
	/**
	 * Stays null when neither class has the field, so each later getInstallLocation call repeats
	 * the lookup.
	 */
	private static Field installLocationField;

	/**
	 * Forward-lock flag bit, -1 until read. When the preference to ignore locked apps is on, apps
	 * carrying this bit are not movable.
	 */
	private static int excludeFlagMask = -1;
	/**
	 * -1 until the first constructor runs. readForwardLockFlag uses it for its fallback, so it
	 * must be set before that call, as the constructor does.
	 */
	private static int sdkLevel = -1;

	boolean enabled;
	boolean systemApp;
	boolean stopped;
	public boolean removable;
	public boolean movable;
	public boolean onSdCard;
	public String packageName;
	public String label;

	/**
	 * Filled by loadPackageInfo, and only for movable apps. 0x20 means the boot-completed
	 * permission is requested; 0x1 a widget provider receiver; 0x40 a device admin receiver; 0x4,
	 * 0x10, 0x80 and 0x100 wallpaper, input method, account authenticator and sync adapter service
	 * meta-data; 0x8 a live-folder activity.
	 */
	public int permissionFlags;

	ApplicationInfo appInfo;
	/**
	 * Sizes in bytes, with -1 meaning not loaded. AppStatus takes codeSize >= 0 as the sign that
	 * an entry's sizes are known.
	 */
	long codeSize;
	long cacheSize;
	long dataSize;
	long externalCodeSize;
	long externalDataSize;
	long externalCacheSize;
	public long lastModified;

	Boolean noActiveAdmin;
	Boolean canDisable;

	/**
	 * A null appInfo gives packageName and label "unknown". The static caches are filled in order:
	 * the SDK level must come before the forward-lock mask, because the mask's fallback depends on
	 * it.
	 */
	AppInfo(PackageManager packageManager, ApplicationInfo appInfo) {
		if (installPolicy == Integer.MIN_VALUE) {
			installPolicy = PackageManagerUtils.getInstallLocation();
		}

		if (sdkLevel < 0) {
			sdkLevel = SdkVersion.get();
		}
		if (excludeFlagMask < 0) {
			excludeFlagMask = readForwardLockFlag();
		}

		resetSizes();
		this.appInfo = appInfo;

		enabled = !SystemAppUtils.isDisabled(appInfo);
		systemApp = appInfo == null ? false : SystemAppUtils.isSystemApp(appInfo);
		stopped = appInfo != null && (appInfo.flags & ApplicationInfo.FLAG_STOPPED) != 0;
		// An app is removable when it is not a system app, or when it is an updated system app;
		// flags with both FLAG_SYSTEM and FLAG_UPDATED_SYSTEM_APP set still count as removable.
		removable = appInfo != null &&
				((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0 ||
						(appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0);
		if (appInfo != null) {
			packageName = appInfo.packageName;
			label = appInfo.loadLabel(packageManager).toString();
			// Non-removable apps get a trailing asterisk on their label.
			if (!removable) {
				label += "*";
			}
		} else {
			packageName = "unknown";
			label = packageName;
		}
		// Keeps the label non-empty when loadLabel yields empty text.
		if (TextUtils.isEmpty(label)) {
			label = "unknown";
		}
		// Must run before the next step, because movable decides whether the full feature scan
		// runs.
		updateMovable(packageManager, appInfo);

		PackageInfo pkgInfo = null;
		// Only movable apps get the heavier query for receivers, services, meta-data and
		// permissions. Other apps, and a failed scan, fall back to the plain query below.
		if (movable) {
			pkgInfo = loadPackageInfo(packageManager, packageName);
		}
		if (pkgInfo == null) {
			try {
				pkgInfo = packageManager.getPackageInfo(appInfo.packageName, 0);
			} catch (Exception e) {
			}
		}

		long tmp;
		if (pkgInfo != null) {
			// Below SDK 9, or when the helper reports an update time of 0, the time is taken from
			// the APK file instead.
			if (SdkVersion.get() < 9 || (tmp = StorageEditorHelper.getInstance().getLastUpdateTime(pkgInfo)) == 0) {
				// get apkFile modified time
				File apkFile = null;
				ApplicationInfo ai = pkgInfo.applicationInfo;
				// This local packageName shadows the field, and the ApplicationInfo value replaces
				// it when present.
				String apkFileName = null, packageName = pkgInfo.packageName;
				if (ai != null) {
					apkFileName = ai.sourceDir;
					packageName = ai.packageName;
				}
				if (!TextUtils.isEmpty(packageName)) {
					// Without a sourceDir, the APK is looked for by package name, first under
					// /data/app and then under /system/app; a package p tries /data/app/p.apk
					// first.
					if (apkFileName == null) {
						apkFileName = "/data/app/" + packageName + ".apk";
					}

					File f = new File(apkFileName);
					if (f.exists()) {
						apkFile = f;
					} else {
						apkFileName = "/system/app/" + packageName + ".apk";
						f = new File(apkFileName);
						if (f.exists()) {
							apkFile = f;
						}
					}
				}
				// 0 when neither path exists; the outer else also gives 0 when no package info was
				// found.
				tmp = apkFile != null ? apkFile.lastModified() : 0;
			}
		} else {
			tmp = 0;
		}
		lastModified = tmp;
	}

	/**
	 * Leaves every field at its default except the sizes, which are marked unknown.
	 */
	AppInfo() {
		resetSizes();
	}

	/**
	 * Returns null for a package that is not installed, rather than an entry with unknown names.
	 */
	public static AppInfo fromPackageName(Context context, String packageName) {
		PackageManager packageManager = context.getPackageManager();
		ApplicationInfo appInfo = null;
		try {
			appInfo = packageManager.getApplicationInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
		}

		return appInfo != null ? new AppInfo(packageManager, appInfo) : null;
	}

	/**
	 * Reads the flag constant by reflection. When that fails, the fallback depends on sdkLevel:
	 * level 8 gives 1 << 20 and level 9 gives 1 << 29.
	 */
	private static int readForwardLockFlag() {
		int flag;

		try {
			Field field = ApplicationInfo.class.getField("FLAG_FORWARD_LOCK");
			field.setAccessible(true);
			flag = (Integer) field.get(null);
		} catch (Exception e) {
			flag = sdkLevel <= 8 ? 1 << 20 : 1 << 29;
		}

		return flag;
	}

	/**
	 * Refreshes this entry with the latest information from the package manager.
	 * 
	 * @return true if the on-SD-card state changed due to updating.
	 */
	public final boolean refreshOnSdCard(Context context) {
		boolean changed = false;
		final PackageManager packageManager = context.getPackageManager();
		try {
			ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 0);
			if (appInfo != null) {
				this.appInfo = appInfo;
				boolean oldVal = onSdCard;
				// Only onSdCard and movable are recomputed; label, removable and the feature flags
				// keep their constructor values.
				updateMovable(packageManager, appInfo);
				changed = oldVal != onSdCard;
			}
		} catch (PackageManager.NameNotFoundException e) {
		}

		return changed;
	}

	/**
	 * Re-reads the package and reports whether the enabled state flipped. A missing
	 * package returns false.
	 */
	public final boolean refreshEnabled(Context context) {
		boolean changed = false;
		final PackageManager packageManager = context.getPackageManager();
		try {
			ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 0);
			if (appInfo != null) {
				// The stored ApplicationInfo is replaced even when the enabled state is unchanged.
				this.appInfo = appInfo;
				boolean oldVal = enabled;
				enabled = !SystemAppUtils.isDisabled(appInfo);
				changed = oldVal != enabled;
			}
		} catch (PackageManager.NameNotFoundException e) {
		}

		return changed;
	}

	/**
	 * A negative part counts as zero, so an entry with unloaded sizes reports 0. With cacheSize
	 * -1, externalCacheSize 300 and includeExternal true, the result is 300.
	 */
	public final long getCacheSize(boolean includeExternal) {
		long totalSize;
		totalSize = cacheSize > 0 ? cacheSize : 0;
		if (includeExternal) {
			if (externalCacheSize > 0) {
				totalSize += externalCacheSize;
			}
		}
		return totalSize;
	}

	public final long getDataSize(boolean includeExternal) {
		long totalSize;
		totalSize = dataSize > 0 ? dataSize : 0;
		if (includeExternal) {
			if (externalDataSize > 0) {
				totalSize += externalDataSize;
			}
		}
		return totalSize;
	}

	public final long getCodeSize(boolean includeExternal) {
		long totalSize;
		totalSize = codeSize > 0 ? codeSize : 0;
		if (includeExternal) {
			if (externalCodeSize > 0) {
				totalSize += externalCodeSize;
			}
		}
		return totalSize;
	}

	/**
	 * Adds the internal cache, data and code sizes, plus the three external ones if requested, and
	 * skips any negative part. Cache 100, data -1 and code 500 give 600 without the externals.
	 */
	public final long getTotalSize(boolean includeExternal) {
		long totalSize;
		totalSize = cacheSize > 0 ? cacheSize : 0;
		if (dataSize > 0) {
			totalSize += dataSize;
		}
		if (codeSize > 0) {
			totalSize += codeSize;
		}
		if (includeExternal) {
			if (externalCodeSize > 0) {
				totalSize += externalCodeSize;
			}
			if (externalDataSize > 0) {
				totalSize += externalDataSize;
			}
			if (externalCacheSize > 0) {
				totalSize += externalCacheSize;
			}
		}

		return totalSize;
	}

	/**
	 * Setting codeSize to -1 makes AppStatus queue the entry for another size load.
	 */
	final void resetSizes() {
		codeSize = -1;
		cacheSize = -1;
		dataSize = -1;
		externalCodeSize = -1;
		externalDataSize = -1;
		externalCacheSize = -1;
	}

	/**
	 * An app already on external storage is always movable. Otherwise a non-system app is movable
	 * when its install location is 2 or 0, or when it is -1 and the cached policy is 2. If the
	 * ignore-locked preference is on, forward-locked apps are excluded. A null appInfo clears
	 * movable and leaves onSdCard unchanged.
	 */
	private void updateMovable(final PackageManager packageManager, final ApplicationInfo appInfo) {
		movable = false;
		if (appInfo != null) {
			final int flags = appInfo.flags;

			onSdCard = (flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0;
			if (onSdCard) {
				movable = true;
			} else {
				boolean ignoreLockedApps = PrefWnd.isIgnoreLockApps(App.getInstance());
				final boolean notSystem = (flags & ApplicationInfo.FLAG_SYSTEM) == 0;
				boolean canMove = notSystem;
				if (ignoreLockedApps) {
					final boolean notLocked = (flags & excludeFlagMask) == 0;
					canMove = notLocked && notSystem;
				}

				if (canMove) {
					// A location of -100 from a failed read matches no branch, so the app stays
					// not movable.
					final int appLocation = getInstallLocation(packageManager, appInfo);
					// 2 = preferExternal, 0 = auto
					if (appLocation == 2
							|| appLocation == 0) {
						movable = true;
					} else if (appLocation == -1 &&
							installPolicy == 2) {
						// unspecified location, falls back to the install policy
						movable = true;
					}
				}
			}
		}
	}

	public final Intent getLaunchIntent(final PackageManager packageManager) {
		return packageManager.getLaunchIntentForPackage(packageName);
	}

	/**
	 * False when the package manager has no launch intent for this package.
	 */
	public final boolean hasLaunchIntent(final PackageManager packageManager) {
		return getLaunchIntent(packageManager) != null;
	}

	/**
	 * Finds the installLocation field once, first on ApplicationInfo and otherwise on PackageInfo.
	 * The PackageInfo route needs a getPackageInfo query for each app. Returns -100 when no field
	 * exists or the read fails.
	 */
	private static int getInstallLocation(PackageManager packageManager, ApplicationInfo appInfo) {
		if (installLocationField == null) {
			installLocationMode = Integer.MAX_VALUE;
			try {
				installLocationField = ApplicationInfo.class.getField("installLocation");
				installLocationMode = 1;
			} catch (Exception e) {
				try {
					installLocationField = PackageInfo.class.getField("installLocation");
					installLocationMode = 2;
				} catch (Exception ex) {
				}
			}
		}

		int appLocation = -100;
		if (installLocationMode > 0) {
			if (installLocationMode == 1) {
				appLocation = readInstallLocation(appInfo);
			} else if (installLocationMode == 2) {
				try {
					PackageInfo pi = packageManager.getPackageInfo(appInfo.packageName, 0);
					appLocation = readInstallLocation(pi);
				} catch (Exception e) {
				}
			}
		}
		return appLocation;
	}

	/**
	 * Any reflection failure, including a null field, leaves the result at -100.
	 */
	private static int readInstallLocation(Object obj) {
		int location = -100;
		try {
			location = (Integer) installLocationField.get(obj);
		} catch (Exception e) {
		}

		return location;
	}

	/**
	 * Rebuilds permissionFlags from zero. Any exception, such as a missing package, makes it
	 * return null, but bits set before the failure stay set.
	 */
	private PackageInfo loadPackageInfo(PackageManager packageManager, String packageName) {
		permissionFlags = 0;
		PackageInfo packageInfo = null;
		try {
			packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_RECEIVERS |
					PackageManager.GET_SERVICES | PackageManager.GET_META_DATA |
					PackageManager.GET_PERMISSIONS);
			final String[] perms = packageInfo.requestedPermissions;
			if (perms != null) {
				for (String p : perms) {
					// Stops at the first match; the bit is ORed, so a repeated entry would change
					// nothing.
					if (p != null && p.equals(Manifest.permission.RECEIVE_BOOT_COMPLETED)) {
						permissionFlags |= 0x20;
						break;
					}
				}
			}
			final ActivityInfo[] receivers = packageInfo.receivers;
			if (receivers != null) {
				for (ActivityInfo ai : receivers) {
					final Bundle md = ai.metaData;
					boolean hasWidgetProvider = md == null ? false : md.containsKey("android.appwidget.provider");
					boolean hasDeviceAdminReceiver = ai.permission == null ? false :
							ai.permission.equals("android.permission.BIND_DEVICE_ADMIN");
					if (hasWidgetProvider) {
						permissionFlags |= 0x1;
					}
					if (hasDeviceAdminReceiver) {
						permissionFlags |= 0x40;
					}
					// both widget provider and device admin receiver found
					if ((permissionFlags & 0x41) == 0x41) {
						break;
					}
				}
			}
			if (packageInfo.services != null) {
				for (ServiceInfo si : packageInfo.services) {
					final Bundle md = si.metaData;
					if (md != null) {
						boolean hasWallpaperService = md.containsKey("android.service.wallpaper");
						boolean hasInputMethodService = md.containsKey("android.view.im");
						boolean hasAccountAuthenticatorService = md
								.containsKey("android.accounts.AccountAuthenticator");
						boolean hasSyncAdapterService = md.containsKey("android.content.SyncAdapter");
						if (hasWallpaperService) {
							permissionFlags |= 0x4;
						}
						if (hasInputMethodService) {
							permissionFlags |= 0x10;
						}
						if (hasAccountAuthenticatorService) {
							permissionFlags |= 0x80;
						}
						if (hasSyncAdapterService) {
							permissionFlags |= 0x100;
						}
						// all service kinds found
						if ((permissionFlags & 0x194) == 0x194) {
							break;
						}
					}
				}
			}
			// Sets the live-folder bit when an activity in this package resolves for the action.
			Intent intent = new Intent("android.intent.action.CREATE_LIVE_FOLDER");
			intent.setPackage(packageName);
			if (packageManager.resolveActivity(intent, 0) != null) {
				permissionFlags |= 0x8;
			}
		} catch (Exception e) {
			packageInfo = null;
		}
		return packageInfo;
	}
}
