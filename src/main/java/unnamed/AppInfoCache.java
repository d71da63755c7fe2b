/*
 * Keeps a concurrent map from package name to AppInfo and answers lookup, listing, sorting and
 * size queries over it. startLoading hands the cache to a PackageSizeLoader task, and the loading,
 * ready and loader fields make later callers attach to a running task or get an immediate answer
 * once it has finished. listPackages filters the entries by a type mask, flags and preferences,
 * then sorts them with comparators that read the same map. loadAllSizes and loadSize reset cached
 * sizes and start a fragment loader under LOADER_ID.
 */
package unnamed;

import android.support.v4.app.LoaderManager;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.support.v4.app.Fragment;

import com.lorsaza.gphone.app2sd.wnd.LicWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public final class AppInfoCache {
	/**
	 * True while a load is still needed: reset sets it and PackageSizeLoader clears it when the
	 * count completes.
	 */
	public boolean ready;
	/**
	 * True from the start of a task until its onCountComplete runs.
	 */
	public boolean loading;
	public PackageSizeLoader loader;
	public ConcurrentHashMap<String, AppInfo> entries;
	/** Set when a load adds an entry. */
	public boolean changed;
	/** Id of the size loader on the fragment's LoaderManager. */
	public static final int LOADER_ID = 1;

	public AppInfoCache() {
		this.reset();
	}

	/**
	 * Installs a new empty map with initial capacity 128 and marks a load as needed; loader is
	 * left as it is.
	 */
	public final void reset() {
		this.ready = true;
		this.loading = false;
		this.entries = new ConcurrentHashMap<String, AppInfo>(128);
	}

	/**
	 * Returns false only while a load runs, and the new listener then replaces the old one on that
	 * loader, so only the latest caller hears onDataLoaded. After a finished load the listener is
	 * called at once with false; otherwise a new task starts. Both of these cases return true.
	 */
	public final boolean startLoading(Context context, DataLoadListener dataLoadListener) {
		if (this.loading) {
			if (this.loader != null) {
				this.loader.listener = dataLoadListener;
				this.loader.attach(context);
			}
			return false;
		}
		else if (!this.ready) {
			dataLoadListener.onDataLoaded(false);
			return true;
		}
		else {
			this.loading = true;
			this.loader = new PackageSizeLoader(context, this);
			this.loader.listener = dataLoadListener;
			this.loader.attach(context);
			this.loader.execute(new Void[0]);
			return true;
		}
	}

	public final AppInfo findEntry(String s) {
		if (this.entries == null) {
			return null;
		}
		return this.entries.get(s);
	}

	/**
	 * If the low 16 bits of typeMask are all set, only the removable check applies, and
	 * showSystemApps skips even that. typeMask of 64, 128, 16 or 32 picks one filter. Other values
	 * use bits 0x1 and 0x2. For example, 0x3 keeps movable apps on the SD card, 0x1 keeps movable
	 * apps not on it, and 0 keeps apps that are neither.
	 */
	public final String[] listPackages(Context context, int typeMask, boolean sortByLabel, final int sortKey, final boolean showSystemApps) {
		final PackageManager packageManager = context.getPackageManager();
		// Mask 0xFFFF or -1 sets allApps, which forces byLocation, onSd and onPhone to false.
		final boolean allApps = (0xFFFF & typeMask) == 0xFFFF;
		final boolean byLocation = !allApps && (typeMask & 0x3) != 0x0;
		final boolean onSd = !allApps && (typeMask & 0x2) != 0x0;
		// The single-filter masks are matched as whole values, so 33 is not hiddenOnly and instead
		// reaches the location branch with bit 0x1 set.
		final boolean hiddenOnly = typeMask == 32;
		final boolean hideableOnly = typeMask == 16;
		final boolean frozenOnly = typeMask == 128;
		final boolean freezableOnly = typeMask == 64;
		final boolean onPhone = !allApps && (typeMask & 0x1) != 0x0;
		final boolean hideIgnored = PrefWnd.isHideIgnoreList(context);
		final boolean hideNoMoveApps = PrefWnd.isHideNoMove2SdApps(context);
		final ArrayList list = new ArrayList<String>(this.entries.size());
		final Iterator<AppInfo> iterator = this.entries.values().iterator();
		while (iterator.hasNext()) {
			final AppInfo appInfo = iterator.next();
			// Keeps apps that are not stopped and have no active device admin.
			if (freezableOnly) {
				if (appInfo.stopped) {
					continue;
				}
				boolean noAdmin;
				// Computed once per entry and cached on the AppInfo. canDisable below is cached the
				// same way.
				if (appInfo.noActiveAdmin != null) {
					noAdmin = appInfo.noActiveAdmin;
				}
				else {
					appInfo.noActiveAdmin = !DevicePolicyHelper
							.hasActiveAdmins(
									(DevicePolicyManager) App.getInstance().getSystemService("device_policy"),
									appInfo.appInfo.packageName);
					noAdmin = appInfo.noActiveAdmin;
				}
				if (!noAdmin) {
					continue;
				}
			}
			else if (frozenOnly) {
				if (!appInfo.stopped) {
					continue;
				}
			}
			else if (hideableOnly) {
				if (!appInfo.enabled) {
					continue;
				}
				if (appInfo.canDisable == null) {
					if (appInfo.systemApp) {
						appInfo.canDisable = SystemAppUtils.canDisable(packageManager,
								appInfo.appInfo);
					}
					else {
						appInfo.canDisable = false;
					}
				}
				if (!appInfo.canDisable) {
					continue;
				}
			}
			else if (hiddenOnly) {
				if (appInfo.enabled) {
					continue;
				}
			}
			else if (allApps) {
				if (!showSystemApps && !appInfo.removable) {
					continue;
				}
			}
			else {
				if (!showSystemApps && !appInfo.removable) {
					continue;
				}
				// The ignore list is consulted only when bit 0x1 is set, so mask 0x2 still lists
				// ignored apps.
				if (hideIgnored && onPhone && PrefWnd.isIgnored(context, appInfo.packageName)) {
					continue;
				}
				if (hideNoMoveApps && appInfo.permissionFlags != 0) {
					continue;
				}
				if (byLocation) {
					if (!appInfo.movable || onSd != appInfo.onSdCard) {
						continue;
					}
				}
				else if (appInfo.movable || appInfo.onSdCard) {
					continue;
				}
			}
			list.add(appInfo.packageName);
		}
		String[] array;
		if ((array = (String[]) list.toArray(new String[list.size()])) == null) {
			array = new String[0];
		}
		final int length = array.length;
		Comparator<String> comparator = null;
		try {
			// Sorting needs two or more names. Any exception from a comparator, for example for a
			// name whose entry left the map after filtering, is swallowed, and the array is
			// returned in whatever order the sort left it.
			if (length > 1) {
				if (sortByLabel) {
					// Label order, with the favourites grouping when onPhone is set. Otherwise
					// sortKey picks the sort key.
					comparator = new FavoriteFirstComparator(this, onPhone, context);
				}
				else {
					comparator = new SortKeyComparator(this, onPhone, context, sortKey, PrefWnd.isCountExternalSize(context));
				}
				Arrays.sort(array, comparator);
			}
		}
		catch (Exception ex) {
		}
		return array;
	}

	/**
	 * Copies the current values and sorts them by label; if the copy or the sort throws, it
	 * returns null rather than an unsorted array.
	 */
	public final AppInfo[] sortedEntries() {
		AppInfo[] array = null;
		final Collection<AppInfo> values = this.entries.values();
		try {
			array = values.toArray(new AppInfo[values.size()]);
		}
		catch (Exception ex) {
		}

		if (array == null) {
			return null;
		}
		else if (array.length > 1) {
			try {
				Arrays.sort(array, new NameComparator(this));
			}
			catch (Exception ex2) {
				array = null;
			}
		}
		return array;
	}

	/**
	 * initLoader would reuse a loader already registered under LOADER_ID, so that case is logged
	 * and reported as false. Otherwise the sizes of every entry are reset before the loader
	 * starts.
	 */
	public final boolean loadAllSizes(Fragment fragment, LoaderManager.LoaderCallbacks<?> loaderCallbacks) {
		final LoaderManager loaderManager = fragment.getLoaderManager();
		if (loaderManager.getLoader(LOADER_ID) != null) {
			AppLogger.log(fragment.getActivity(), "get pkg size for all: loader is running, ignored!");
			return false;
		}
		final Iterator<AppInfo> iterator = this.entries.values().iterator();
		while (iterator.hasNext()) {
			iterator.next().resetSizes();
		}
		loaderManager.initLoader(LOADER_ID, null, loaderCallbacks);
		return true;
	}

	/**
	 * Uses the same guard as loadAllSizes, but resets only the sizes of the given entry.
	 */
	public static boolean loadSize(Fragment fragment, AppInfo appInfo, LoaderManager.LoaderCallbacks<?> loaderCallbacks) {
		final LoaderManager loaderManager = fragment.getLoaderManager();
		if (loaderManager.getLoader(LOADER_ID) != null) {
			AppLogger.log(fragment.getActivity(), "get pkg size for [" + appInfo.packageName + "]: loader is running, ignored!");
			return false;
		}
		appInfo.resetSizes();
		loaderManager.initLoader(LOADER_ID, null, loaderCallbacks);
		return true;
	}

	/**
	 * A license counts only with purchaseState 0, a positive purchaseTime and the sku "level1". It
	 * is then kept only if the hashCode of the app signature equals a fixed constant, and a
	 * missing signature fails. The outcome is stored as cacheCleared on the CacheOptions
	 * singleton.
	 */
	public static void updateLicense(Context context) {
		License license = LicWnd.findProLicense(context);
		if (license != null) {
			if (license.purchaseState != 0 || license.purchaseTime <= 0L) {
				license = null;
			}
			else if (!"level1".equals(license.sku)) {
				license = null;
			}
		}
		final Signature signature = AppSignatureHelper.getSignature(context);
		final License verified = signature == null || signature.hashCode() != -1105923880 ? null : license;
		CacheOptions.getInstance().cacheCleared = verified != null;
	}

	/**
	 * Sums getCacheSize(false) over all entries and skips zero and negative values, so 100, -1 and
	 * 50 give 150.
	 */
	public final long totalSize() {
		long n = 0L;
		final Iterator<AppInfo> iterator = this.entries.values().iterator();
		while (iterator.hasNext()) {
			final long cacheSize = iterator.next().getCacheSize(false);
			if (cacheSize <= 0L) {
				continue;
			}
			n += cacheSize;
		}
		return n;
	}
}// end of class
