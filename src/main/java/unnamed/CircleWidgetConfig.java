/*
 * Holds one circle storage widget's settings and its latest storage figures, persisted in the
 * "widget_circle" SharedPreferences under keys made of a short prefix plus the widget id. load
 * reads every setting with a default, save writes them all plus an id key, and delete removes that
 * same key set. refreshStats measures the storage picked by storageType, fills the byte fields and
 * formats statusText for the chosen display mode. The provider reads these public fields after
 * calling it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.lorsaza.gphone.app2sd.widget.AppMgrSrvc;

public final class CircleWidgetConfig {
	/**
	 * One buffer is shared by every key built in the process, which is why buildKey is static and
	 * synchronized: concurrent callers would otherwise mix their prefixes and ids.
	 */
	private static StringBuffer keyBuilder = new StringBuffer(64);

	/**
	 * Widget id the keys are built from; save also writes it under the "id" key.
	 */
	public int widgetId;
	/**
	 * Size bounds as reported by the widget host in onAppWidgetOptionsChanged; each defaults to 80
	 * in load until the host reports a size.
	 */
	public int minWidth;
	public int minHeight;
	public int maxWidth;
	public int maxHeight;
	/**
	 * Selects what refreshStats measures: 0 internal storage, 1 primary external storage, any
	 * other value the extra storage path, matching the order of getStoragePaths.
	 */
	public int storageType;

	/**
	 * color of storage used line
	 */
	public int usedLineColor;
	/**
	 * Stroke width for the used segment, 0.5 by default; the cache and free widths default to 0.7
	 * and 0.5.
	 */
	public float usedLineWidth;
	/**
	 * color of storage cache line
	 */
	public int cacheLineColor;
	public float cacheLineWidth;
	/**
	 * color of storage free line
	 */
	public int freeLineColor;
	public float freeLineWidth;
	/**
	 * color inside circle
	 */
	public int innerBackgroundColor;
	public int innerTextColor;
	/**
	 * which stat is displayed in the inner circle
	 */
	public int displayMode;
	/**
	 * Free text handed to the renderer alongside the status; empty by default.
	 */
	public String innerText;
	public int tapAction;
	/**
	 * Figures from the last refreshStats call; -1 marks a figure that could not be measured, and
	 * all four are 0 on a freshly loaded config.
	 */
	public long totalBytes;
	public long freeBytes;
	public long cacheBytes;
	public long usedBytes;

	/**
	 * Formatted figure for displayMode, or the not-available string when that figure is negative
	 * or the mode is unknown.
	 */
	public String statusText;

	/**
	 * Captured when the object is created; a null value drops the third entry from
	 * getStoragePaths, and a null or empty value makes refreshStats skip the extra storage.
	 */
	private String extraStoragePath = StorageUtils.getSdCardPath();

	/**
	 * Private so instances only come from load, which fills every setting.
	 */
	private CircleWidgetConfig() {
		/* nothing */
	}

	/**
	 * A widget with no saved settings gets all defaults, so load never fails on missing keys.
	 */
	public static CircleWidgetConfig load(Context context, int widgetId) {
		SharedPreferences sp = context.getSharedPreferences("widget_circle",
				Context.MODE_PRIVATE);
		final CircleWidgetConfig c = new CircleWidgetConfig();
		c.widgetId = widgetId;
		c.minWidth = sp.getInt(c.buildKey("miw", widgetId), 80);
		c.minHeight = sp.getInt(c.buildKey("mih", widgetId), 80);
		c.maxWidth = sp.getInt(c.buildKey("maw", widgetId), 80);
		c.maxHeight = sp.getInt(c.buildKey("mah", widgetId), 80);
		c.storageType = sp.getInt(c.buildKey("st", widgetId), 0);
		c.usedLineColor = sp.getInt(c.buildKey("ulc", widgetId), 0xd0dd1a1a);
		c.usedLineWidth = sp.getFloat(c.buildKey("ulw", widgetId), 0.5f);
		c.cacheLineColor = sp.getInt(c.buildKey("clc", widgetId), 0xffffce00);
		c.cacheLineWidth = sp.getFloat(c.buildKey("clw", widgetId), 0.7f);
		c.freeLineColor = sp.getInt(c.buildKey("flc", widgetId), 0xff00c7ff);
		c.freeLineWidth = sp.getFloat(c.buildKey("flw", widgetId), 0.5f);
		c.innerBackgroundColor = sp.getInt(c.buildKey("ibc", widgetId),
				0xb3000000);
		c.innerTextColor = sp.getInt(c.buildKey("itc", widgetId), 0xf0ffffff);
		// Default display mode 1 makes the inner circle show the cache figure.
		c.displayMode = sp.getInt(c.buildKey("isw", widgetId), 1);
		c.innerText = sp.getString(c.buildKey("itt", widgetId), "");
		c.tapAction = sp.getInt(c.buildKey("tat", widgetId), 0);

		return c;
	}

	/**
	 * Removes the same 17 keys save writes, including the id key, for one widget; the loaded
	 * instance is only the receiver for buildKey.
	 */
	public static void delete(Context context, int widgetId) {
		CircleWidgetConfig c = CircleWidgetConfig.load(context, widgetId);

		SharedPreferences sp = context.getSharedPreferences("widget_circle",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.remove(c.buildKey("id", widgetId));
		edit.remove(c.buildKey("miw", widgetId));
		edit.remove(c.buildKey("mih", widgetId));
		edit.remove(c.buildKey("maw", widgetId));
		edit.remove(c.buildKey("mah", widgetId));
		edit.remove(c.buildKey("st", widgetId));
		edit.remove(c.buildKey("ulc", widgetId));
		edit.remove(c.buildKey("ulw", widgetId));
		edit.remove(c.buildKey("clc", widgetId));
		edit.remove(c.buildKey("clw", widgetId));
		edit.remove(c.buildKey("flc", widgetId));
		edit.remove(c.buildKey("flw", widgetId));
		edit.remove(c.buildKey("ibc", widgetId));
		edit.remove(c.buildKey("itc", widgetId));
		edit.remove(c.buildKey("isw", widgetId));
		edit.remove(c.buildKey("itt", widgetId));
		edit.remove(c.buildKey("tat", widgetId));

		EditorCompat.applyOrCommit(edit);
	}

	/**
	 * Labels are ordered used, cache, free, matching display modes 0, 1 and 2.
	 */
	public static String[] getStatLabels(Context context) {
		final Resources res = context.getResources();
		return new String[] {
				res.getString(StringResources.used_size),
				res.getString(StringResources.cache_size),
				res.getString(StringResources.free_size)
		};
	}

	/**
	 * internal storage label, external storage path and extra storage path if any
	 */
	public final String[] getStoragePaths(Context context) {
		final Resources res = context.getResources();
		// Two entries without an extra path and three with one, so the array index lines up with
		// storageType 0, 1 and the extra-storage case.
		return extraStoragePath == null
				? new String[] { res.getString(StringResources.internal),
						Environment.getExternalStorageDirectory().getPath() }
				: new String[] { res.getString(StringResources.internal),
						Environment.getExternalStorageDirectory().getPath(),
						extraStoragePath };
	}

	/**
	 * Writes every setting and the id back under the widget's keys, overwriting earlier values.
	 */
	@SuppressLint("CommitPrefEdits")
	public final void save(Context context) {
		SharedPreferences sp = context.getSharedPreferences("widget_circle",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putInt(buildKey("id", widgetId), widgetId);
		edit.putInt(buildKey("miw", widgetId), minWidth);
		edit.putInt(buildKey("mih", widgetId), minHeight);
		edit.putInt(buildKey("maw", widgetId), maxWidth);
		edit.putInt(buildKey("mah", widgetId), maxHeight);
		edit.putInt(buildKey("st", widgetId), storageType);
		edit.putInt(buildKey("ulc", widgetId), usedLineColor);
		edit.putFloat(buildKey("ulw", widgetId), usedLineWidth);
		edit.putInt(buildKey("clc", widgetId), cacheLineColor);
		edit.putFloat(buildKey("clw", widgetId), cacheLineWidth);
		edit.putInt(buildKey("flc", widgetId), freeLineColor);
		edit.putFloat(buildKey("flw", widgetId), freeLineWidth);
		edit.putInt(buildKey("ibc", widgetId), innerBackgroundColor);
		edit.putInt(buildKey("itc", widgetId), innerTextColor);
		edit.putInt(buildKey("isw", widgetId), displayMode);
		edit.putString(buildKey("itt", widgetId), innerText);
		edit.putInt(buildKey("tat", widgetId), tapAction);

		EditorCompat.applyOrCommit(edit);
	}

	/**
	 * Appends the widget id to the prefix, e.g. prefix "ulc" and widget 17 give "ulc17".
	 */
	private static synchronized String buildKey(final String key, final int widgetId) {
		// Clearing the length first keeps the previous key out of the result.
		keyBuilder.setLength(0);
		keyBuilder.append(key).append(widgetId);
		return keyBuilder.toString();
	}

	/**
	 * Every figure starts at -1, so a skipped or failed branch leaves it marked as unmeasured, and
	 * the display switch then keeps the not-available text for it.
	 */
	public final void refreshStats(Context context) {
		long total = -1;
		long free = -1;
		long cache = -1;
		long used = -1;

		/* cache bytes */
		Object[] objs = AppMgrSrvc.getCacheStats(context);
		// Indexes 2 and 3 of the getCacheStats result are read as Longs; a different layout there
		// fails with a cast or index exception.
		long internalCacheBytes = ((Long) objs[2]).longValue();
		long externalCacheBytes = ((Long) objs[3]).longValue();
		
		if (storageType == 0) {
			total = MemoryStatsUtil.getBytes(true);
			free = MemoryStatsUtil.getBytes(false);
			// For internal storage the cache figure is the stored internal cache total.
			used = total - free;
			cache = internalCacheBytes;
		} else if (storageType == 1) {
			// Only a mounted or read-only mounted card is measured; otherwise all four figures
			// stay -1.
			String externalStorageState = Environment.getExternalStorageState();
			boolean canRead = externalStorageState
					.equals(Environment.MEDIA_MOUNTED)
					|| externalStorageState
							.equals(Environment.MEDIA_MOUNTED_READ_ONLY);
			if (canRead) {
				String path = Environment.getExternalStorageDirectory()
						.getPath();
				try {
					// Only the StatFs calls can throw and all of them run before free is set, so
					// after the catch resets total all four figures read -1.
					StatFs statFs = new StatFs(path);
					long blockSize = StatFsCompat.getBlockSize(statFs);
					// Byte totals are block count times block size, e.g. 1000 blocks of 4096 bytes
					// give 4,096,000 bytes.
					total = StatFsCompat.getBlockCount(statFs) * blockSize;
					free = StatFsCompat.getAvailableBlocks(statFs) * blockSize;
					used = total - free;
					// Caps cache at used so the cache segment never exceeds the used amount, e.g.
					// 5 GB of cache with 3 GB used stores 3 GB.
					if (externalCacheBytes > used) {
						cache = used;
					} else {
						cache = externalCacheBytes;
					}
				} catch (Exception e) {
					/* swallow all exception */
					total = -1;
				}
			}
		} else {
			// A null or empty extra path leaves all figures at -1; when it is measured, cache is
			// always reported as 0.
			if (!TextUtils.isEmpty(extraStoragePath)) {
				try {
					StatFs statFs = new StatFs(extraStoragePath);
					long blockSize = StatFsCompat.getBlockSize(statFs);
					total = StatFsCompat.getBlockCount(statFs) * blockSize;
					free = StatFsCompat.getAvailableBlocks(statFs) * blockSize;
					used = total - free;
					cache = 0;
				} catch (Exception e) {
					/* swallow all exception */
					total = -1;
				}
			}
		}

		totalBytes = total;
		freeBytes = free;
		cacheBytes = cache;
		usedBytes = used;
		String display = context.getString(StringResources.not_available);
		// Modes 0, 1, 2 and 99 pick used, cache, free and total; any other mode leaves the
		// not-available text.
		switch (displayMode) {
		// Each case formats its figure only when it is zero or more.
		case 1:
			if (cache >= 0) {
				display = SizeFormatUtil.formatSize(cache, 1, false);
			}
			break;
		case 2:
			if (free >= 0) {
				display = SizeFormatUtil.formatSize(free, 1, false);
			}
			break;
		case 99:
			if (total >= 0) {
				display = SizeFormatUtil.formatSize(total, 1, false);
			}
			break;
		case 0:
			if (used >= 0) {
				display = SizeFormatUtil.formatSize(used, 1, false);
			}
			break;
		}
		statusText = display;
	}
}
