/*
 * Settings screen that hosts a preference fragment delegate, plus static helpers that read and
 * write the app's shared preferences through SettingsFragment.getAppPrefs. onCreate seeds three
 * platform-dependent defaults, attaches the fragment, and records two list-affecting settings;
 * onPause compares those against current values and sets the info cache's ready flag when either
 * changed. The static getters apply defaults that depend on API level, StorageUtils, or the
 * CacheOptions dirty flag. Counters and one-time flags read a value, then write it back through
 * EditorCompat.applyOrCommit. Ignored packages are cached in a static set that mirrors the
 * numbered "pi_i" slots and the "pi_c" count.
 */
package com.lorsaza.gphone.app2sd.wnd;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.ListPreference;
import android.preference.Preference;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

import unnamed.BaseBannerActivity;
import unnamed.CacheOptions;
import unnamed.App2SdApplication;
import unnamed.AdMobInterstitialProvider;
import unnamed.AppAnalytics;
import unnamed.StorageUtils;
import unnamed.SystemAppUtils;
import unnamed.SdkUtils;
import unnamed.SettingsFragment;
import unnamed.InterstitialListener;
import unnamed.EditorCompat;
import unnamed.ExternalStorageHelper;
import unnamed.SdkVersion;
import unnamed.PreferenceFragmentProxy;
import unnamed.ProxyListener;
import unnamed.ArrayIds;
import unnamed.ViewIds3;
import unnamed.AppLayoutIds;
import unnamed.StringResources;

/**
 * Settings options activity.
 */
public class PrefWnd extends BaseBannerActivity implements InterstitialListener, ProxyListener {

	/**
	 * Built with this activity at construction. It serves as the preference proxy and receives
	 * every activity result except request code 3.
	 */
	private SettingsFragment delegate = new SettingsFragment(this);
	/**
	 * Process-wide cache of ignored package names. It stays null until loadIgnoreList first runs,
	 * and addIgnored and removeIgnored then keep it in step with the stored slots.
	 */
	private static HashSet<String> ignoreList;

	/**
	 * Value recorded in onCreate and refreshed in onPause, so a change is detected against the
	 * last seen value.
	 */
	private boolean showSysApps;
	private boolean ignoreLockApps;

	/**
	 * Titles follow the same order and the same two SDK checks as getKeys, so title i names key i.
	 */
	public static CharSequence[] getTitles(Context cxt) {
		return buildTitles(cxt);
	}

	public static void updateSummary(Context cxt, Preference pref) {
		// The fixed index from getDefaultTopWndIndex (0 to 3) selects an entry from the titles
		// array built for this device.
		pref.setSummary(buildTitles(cxt)[getDefaultTopWndIndex(cxt)]);
	}

	public static void showEntrySummary(Preference pref) {
		// The cast requires a ListPreference; any other preference type throws ClassCastException.
		pref.setSummary(((ListPreference) pref).getEntry());
	}

	public static boolean isLegacyPlatform() {
		return isBeforeJellyBean();
	}

	/**
	 * app_mgr and app2sd are always present, and hide_app and freeze_app are each added only when
	 * their own check passes. For example, when both checks pass, the result is four keys in that
	 * order.
	 */
	public static CharSequence[] getKeys() {
		final ArrayList<String> keys = new ArrayList<String>(4);
		keys.add("app_mgr");
		keys.add("app2sd");
		if (SystemAppUtils.isSdkAtLeast14()) {
			keys.add("hide_app");
		}
		if (SdkUtils.isSdkAtLeast14()) {
			keys.add("freeze_app");
		}
		return keys.toArray(new CharSequence[keys.size()]);
	}

	/**
	 * Returns app2sd when moving to SD is supported or unknown, and app_mgr otherwise.
	 */
	public static String getDefaultKey() {
		return computeDefaultKey();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(AppLayoutIds.pref_wnd);
		setupToolbar(ViewIds3.toolbar_top);

		SharedPreferences pref = SettingsFragment.getAppPrefs(this);
		Editor ed = null;
		// Each default is written only when its key is absent, so user choices survive. One editor
		// is created lazily and applied once, and nothing is written when all three keys already
		// exist.
		final boolean noSdCount = !pref.contains("count_external_size");
		if (noSdCount) {
			ed = pref.edit();
			// isExternalStorageSupported is false below API 17, so older devices start with this
			// off.
			ed.putBoolean("count_external_size", isExternalStorageSupported());
		}
		if (!pref.contains("ignore_lock_apps")) {
			if (ed == null) {
				ed = pref.edit();
			}
			// Defaults to true only below API 16, which matches isIgnoreLockApps forcing true
			// there.
			ed.putBoolean("ignore_lock_apps", isBeforeJellyBean());
		}
		if (!pref.contains("ignore_tiny_cache")) {
			if (ed == null) {
				ed = pref.edit();
			}
			// Defaults to true from API 17 on, the same default that isIgnoreTinyCache uses.
			ed.putBoolean("ignore_tiny_cache", isApi17OrLater());
		}
		if (null != ed) {
			EditorCompat.applyOrCommit(ed);
		}

		// The defaults are written before the fragment is attached, so the preference screen shows
		// the seeded values.
		delegate.getHost().attachToActivity(delegate.activity, delegate.containerId);

		// These two values are compared in onPause to decide whether cached app lists need
		// refreshing.
		showSysApps = isShowSysApps(this);
		ignoreLockApps = isIgnoreLockApps(this);

		// This activity is registered as the interstitial listener here; onDestroy removes it.
		AdMobInterstitialProvider.getInstance().showInterstitial(this, this);
		loadAd("/Ad/Pref");
	}

	@Override
	public final PreferenceFragmentProxy getPreferenceProxy() {
		return delegate;
	}

	@Override
	public final void onDismissed() {
	}

	@Override
	public final void onAdLoadResult(boolean reloadAd) {
		// The provider is asked to show again only when the load result requests it.
		if (reloadAd) {
			AdMobInterstitialProvider.getInstance().showIfAllowed(this, true);
		}
	}

	@Override
	protected void onDestroy() {
		// The listener is removed before super.onDestroy so the provider no longer refers to this
		// destroyed activity.
		AdMobInterstitialProvider.getInstance().removeListener(this);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// When either setting differs from its recorded value, the record is updated and the
		// shared info cache's ready flag is set. Updating the record means a later pause does not
		// report the same change again.
		boolean toRefresh = false;

		final boolean showSysNow = isShowSysApps(this);
		if (showSysNow != showSysApps) {
			toRefresh = true;
			showSysApps = showSysNow;
		}

		final boolean ignoreLockNow = isIgnoreLockApps(this);
		if (ignoreLockNow != ignoreLockApps) {
			toRefresh = true;
			ignoreLockApps = ignoreLockNow;
		}

		if (toRefresh) {
			App2SdApplication.getInstance().infoCache.ready = true;
		}
		super.onPause();
	}

	@Override
	protected void onStart() {
		super.onStart();
		AppAnalytics.getInstance().trackScreen(this, "/Pref");
	}

	@Override
	protected void onStop() {
		super.onStop();
		AppAnalytics.getInstance().stopScreen(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// For request 3, only RESULT_FIRST_USER with non-null data and a non-empty "selected_dir"
		// updates the IO path summary; any other outcome is ignored. All other request codes go to
		// the fragment host.
		if (requestCode == 3) {
			if (resultCode == RESULT_FIRST_USER && null != data) {
				// Obtain the selected path.
				final String selPath = data.getStringExtra("selected_dir");
				if (!TextUtils.isEmpty(selPath)) {
					if (null != delegate) {
						SettingsFragment.updateIoPathSummary(delegate, selPath);
					}
				}
			}
		} else {
			if (null != delegate) {
				delegate.getHost().onHostActivityResult(requestCode, resultCode, data);
			}
		}
	}

	private static CharSequence[] buildTitles(Context cxt) {
		final ArrayList<String> titles = new ArrayList<String>(4);
		titles.add(cxt.getString(StringResources.app_manager));
		titles.add(cxt.getString(StringResources.app_to_sd));
		if (SystemAppUtils.isSdkAtLeast14()) {
			titles.add(cxt.getString(StringResources.hide_app));
		}
		if (SdkUtils.isSdkAtLeast14()) {
			titles.add(cxt.getString(StringResources.freeze_app));
		}
		return titles.toArray(new CharSequence[titles.size()]);
	}

	private static String computeDefaultKey() {
		// Because isMoveToSdSupported treats an unknown answer as supported, app_mgr is returned
		// only when StorageUtils reports false.
		return isMoveToSdSupported() ? "app2sd" : "app_mgr";
	}

	/**
	 * Open the more applications page.
	 * 
	 * @param cxt
	 */
	public static void openMoreApps(Context cxt) {
		// Any failure, such as no activity to handle the view, is swallowed. The page view is
		// tracked only after startActivity returns. NEW_TASK lets a non-activity context start the
		// activity.
		try {
			final Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("http://android.vendor.example/more_apps.htm"));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			cxt.startActivity(intent);
			AppAnalytics.getInstance().trackPageView("/MoreApps");
		} catch (Exception e) {
		}
	}

	public static boolean isShowNotification(Context cxt) {
		// The default is true when moving to SD is supported but is forced to false while the
		// CacheOptions dirty flag is set. A stored value always overrides the default.
		boolean defVal = isMoveToSdSupported();
		if (CacheOptions.getInstance().dirty) {
			defVal = false;
		}
		final SharedPreferences pref = SettingsFragment.getAppPrefs(cxt);
		final boolean showNotification = pref.getBoolean("show_notification", defVal);
		return showNotification;
	}

	public static boolean isNotifyVibrate(Context cxt) {
		final SharedPreferences pref = SettingsFragment.getAppPrefs(cxt);
		final boolean notifyVibrate = pref.getBoolean("notify_vibrate", true);
		return notifyVibrate;
	}

	public static boolean isNotifyLight(Context cxt) {
		final SharedPreferences pref = SettingsFragment.getAppPrefs(cxt);
		final boolean notifyLight = pref.getBoolean("notify_light", false);
		return notifyLight;
	}

	public static Uri getNotifyRingtone(Context cxt) {
		final SharedPreferences pref = SettingsFragment.getAppPrefs(cxt);
		Uri ringtone = null;
		// A missing key falls back to the system notification sound. A stored empty string, or a
		// parse failure, returns null.
		final String ringtoneStr = pref.getString("notify_ringtone", "content://settings/system/notification_sound");
		if (!TextUtils.isEmpty(ringtoneStr)) {
			try {
				ringtone = Uri.parse(ringtoneStr);
			} catch (Exception e) {
			}
		}
		return ringtone;
	}

	/**
	 * Whether move to SD card is supported for current OS.
	 */
	public static boolean isMoveToSdSupported() {
		final Boolean moveToSdSupported = StorageUtils.isMoveToSdSupported();
		// A null (unknown) answer from StorageUtils is treated as supported.
		return moveToSdSupported == null ? true : moveToSdSupported;
	}

	/**
	 * Default top window of the application.
	 */
	public static String getDefaultTopWnd(Context cxt) {
		final SharedPreferences pref = SettingsFragment.getAppPrefs(cxt);
		// The stored key may name a feature this device lacks; getDefaultTopWndIndex filters those
		// out.
		return pref.getString("default_top_wnd", computeDefaultKey());
	}

	/**
	 * Default top window index of the application.
	 */
	public static int getDefaultTopWndIndex(Context cxt) {
		String value = getDefaultTopWnd(cxt);
		// A key whose feature check fails is cleared and then replaced by computeDefaultKey. For
		// example, a stored "freeze_app" with the SdkUtils check false becomes "", then "app2sd"
		// when moving is supported, which gives index 1. Unknown strings fall through to 0.
		if (!SystemAppUtils.isSdkAtLeast14() && value.equals("hide_app")) {
			value = "";
		}
		if (!SdkUtils.isSdkAtLeast14() && value.equals("freeze_app")) {
			value = "";
		}
		// Default
		if (TextUtils.isEmpty(value)) {
			value = computeDefaultKey();
		}
		int index = 0;
		if (value.equals("app_mgr")) {
			index = 0;
		} else if (value.equals("app2sd")) {
			index = 1;
		} else if (value.equals("hide_app")) {
			index = 2;
		} else if (value.equals("freeze_app")) {
			index = 3;
		}

		return index;
	}

	public static boolean isClearCacheNotification(Context cxt) {
		final SharedPreferences pref = SettingsFragment.getAppPrefs(cxt);
		final boolean notification = pref.getBoolean("clear_cache_notification", false);
		return notification;
	}

	/**
	 * Whether to show the system apps in application lists.
	 */
	public static boolean isShowSysApps(Context cxt) {
		final SharedPreferences pref = SettingsFragment.getAppPrefs(cxt);
		final boolean sysApps = pref.getBoolean("show_sys_apps", false);
		return sysApps;
	}

	/**
	 * Whether to include both internal storage and external storage(SD card) to
	 * calculate each application memory usage size.
	 */
	public static boolean isCountExternalSize(Context cxt) {
		// Always false before API 14.
		if (SdkVersion.get() < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			return false;
		}

		// On API 14 to 16 this default is false, because isExternalStorageSupported returns false
		// below 17.
		boolean defVal = isExternalStorageSupported();
		final SharedPreferences pref = SettingsFragment.getAppPrefs(cxt);
		final boolean countExSize = pref.getBoolean("count_external_size", defVal);
		return countExSize;
	}

	private static boolean isApi17OrLater() {
		return SdkVersion.get() >= Build.VERSION_CODES.JELLY_BEAN_MR1;
	}

	/**
	 * Whether to ignore tiny cache sizes. Enabled by default for API >= 17.
	 */
	public static boolean isIgnoreTinyCache(Context cxt) {
		// The default is true on API 17 and later; onCreate seeds the same value.
		boolean defVal = isApi17OrLater();
		final SharedPreferences pref = SettingsFragment.getAppPrefs(cxt);
		final boolean ignoreTinyCache = pref.getBoolean("ignore_tiny_cache", defVal);
		return ignoreTinyCache;
	}

	/**
	 * Whether to hide the ignore list in the applications lists.
	 */
	public static boolean isHideIgnoreList(Context cxt) {
		final SharedPreferences pref = SettingsFragment.getAppPrefs(cxt);
		final boolean hideIgnoreList = pref.getBoolean("hide_ignore_list", false);
		return hideIgnoreList;
	}

	/**
	 * Whether to hide applications which can not be moved to SD card.
	 */
	public static boolean isHideNoMove2SdApps(Context cxt) {
		final SharedPreferences pref = SettingsFragment.getAppPrefs(cxt);
		final boolean hideNoMove2Sd = pref.getBoolean("hide_no_move2sd_apps", false);
		return hideNoMove2Sd;
	}

	/**
	 * Whether the move lists sort by name first.
	 */
	public static boolean isSortByName(Context cxt) {
		return SettingsFragment.getAppPrefs(cxt).getBoolean("sort_by_name", false);
	}

	/**
	 * Whether the move lists hide the apps already on the SD card.
	 */
	public static boolean isHideSdApps(Context cxt) {
		return SettingsFragment.getAppPrefs(cxt).getBoolean("hide_sd_apps", false);
	}

	/**
	 * Whether the move lists group the apps by location.
	 */
	public static boolean isGroupByLocation(Context cxt) {
		return SettingsFragment.getAppPrefs(cxt).getBoolean("group_by_location", false);
	}

	/**
	 * The list view mode; modes 5 and up hide the list description at once.
	 */
	public static int getViewMode(Context cxt) {
		return SettingsFragment.getAppPrefs(cxt).getInt("view_mode", 0);
	}

	/**
	 * Whether to show the explanation dialog.
	 */
	public static boolean isShowExpForXApp(Context cxt) {
		final SharedPreferences pref = SettingsFragment.getAppPrefs(cxt);
		final boolean showExpForXApp = pref.getBoolean("show_exp_for_x_app", true);
		return showExpForXApp;
	}

	/**
	 * Applications sort option index.
	 */
	public static int getSortIndex(Context cxt) {
		// Returns the position of the stored value in sort_opts_values. The default is "total", or
		// "name" while dirty is set. A value not found in the array gives index 0.
		final String[] sortVals = cxt.getResources().getStringArray(ArrayIds.sort_opts_values);
		final SharedPreferences pref = SettingsFragment.getAppPrefs(cxt);
		String defVal = "total";
		if (CacheOptions.getInstance().dirty) {
			defVal = "name";
		}
		final String sortVal = pref.getString("sort", defVal);
		int sel = 0;
		for (int i = 0; i < sortVals.length; ++i) {
			if (sortVal.equals(sortVals[i])) {
				sel = i;
				break;
			}
		}
		return sel;
	}

	@SuppressLint("CommitPrefEdits")
	public static void setSortIndex(Context cxt, int sel) {
		final String[] sortVals = cxt.getResources().getStringArray(ArrayIds.sort_opts_values);
		final SharedPreferences pref = SettingsFragment.getAppPrefs(cxt);
		final Editor ed = pref.edit();
		// sel must be a valid index into sort_opts_values, or the array access throws.
		ed.putString("sort", sortVals[sel]);
		EditorCompat.applyOrCommit(ed);
	}

	public static boolean isTipPopupEnabled(Context cxt) {
		boolean defVal = isMoveToSdSupported();
		if (CacheOptions.getInstance().dirty) {
			defVal = true;
		}
		final SharedPreferences pref = SettingsFragment.getAppPrefs(cxt);
		final boolean tipPopup = pref.getBoolean("tip_popup", defVal);
		return tipPopup;
	}

	public static int getAppUseCount(Context cxt) {
		final SharedPreferences pref = SettingsFragment.getAppPrefs(cxt);
		final int value = pref.getInt("app_use_count", 0);
		return value;
	}

	/**
	 * Increase application use count.
	 */
	@SuppressLint("CommitPrefEdits")
	public static void incrementAppUseCount(Context cxt) {
		// A missing key counts as 0, so the first call stores 1.
		final int value = getAppUseCount(cxt);
		final SharedPreferences pref = SettingsFragment.getAppPrefs(cxt);
		final Editor ed = pref.edit();
		ed.putInt("app_use_count", value + 1);
		EditorCompat.applyOrCommit(ed);
	}

	public static int getHideAppOpenCount(Context cxt) {
		final SharedPreferences pref = SettingsFragment.getAppPrefs(cxt);
		final int value = pref.getInt("hide_app_open_count", 0);
		return value;
	}

	/**
	 * Increase hide application open count.
	 */
	@SuppressLint("CommitPrefEdits")
	public static void incrementHideAppOpenCount(Context cxt) {
		final int value = getHideAppOpenCount(cxt);
		final SharedPreferences pref = SettingsFragment.getAppPrefs(cxt);
		final Editor ed = pref.edit();
		ed.putInt("hide_app_open_count", value + 1);
		EditorCompat.applyOrCommit(ed);
	}

	public static int getFreezeAppOpenCount(Context cxt) {
		final SharedPreferences pref = SettingsFragment.getAppPrefs(cxt);
		final int value = pref.getInt("freeze_app_open_count", 0);
		return value;
	}

	/**
	 * Increase freeze application open count.
	 */
	@SuppressLint("CommitPrefEdits")
	public static void incrementFreezeAppOpenCount(Context cxt) {
		final int value = getFreezeAppOpenCount(cxt);
		final SharedPreferences pref = SettingsFragment.getAppPrefs(cxt);
		final Editor ed = pref.edit();
		ed.putInt("freeze_app_open_count", value + 1);
		EditorCompat.applyOrCommit(ed);
	}

	/**
	 * @return whether to show what's new dialog.
	 */
	public static boolean shouldShowWhatsNew(Context cxt) {
		boolean whatsNew = false;
		// Returns false whenever the dirty flag is set. On first use (count at most 1), the
		// current version is stored so later comparisons start equal. For example, last_ver 5
		// against appVersionCode 6 returns true.
		if (!CacheOptions.getInstance().dirty) {
			if (PrefWnd.getAppUseCount(cxt) <= 1) {
				// If it's the first time launching, just set version info so no
				// 'new version' tip will show.
				saveLastVersion(cxt);
			} else {
				final SharedPreferences pref = SettingsFragment.getAppPrefs(cxt);
				final int lastVer = pref.getInt("last_ver", -1);
				// The stored version is compared against appVersionCode; a missing "last_ver" reads
				// as -1, which is lower than any non-negative value.
				if (lastVer < App2SdApplication.getInstance().appVersionCode) {
					// last_ver is not written in this branch, so this keeps returning true until
					// saveLastVersion runs.
					whatsNew = true;
				}
			}
		}
		return whatsNew;
	}

	/**
	 * 
	 * @param cxt
	 *            Activity context.
	 */
	@SuppressLint("CommitPrefEdits")
	public static void saveLastVersion(Context cxt) {
		final SharedPreferences pref = SettingsFragment.getAppPrefs(cxt);
		final Editor ed = pref.edit();
		ed.putInt("last_ver", App2SdApplication.getInstance().appVersionCode);
		EditorCompat.applyOrCommit(ed);
	}

	/**
	 * Consume a one-time flag, caller should act upon the returned value.
	 */
	@SuppressLint("CommitPrefEdits")
	public static boolean consumeSdeFlag(Context cxt) {
		final SharedPreferences pref = SettingsFragment.getAppPrefs(cxt);
		// A missing key reads as true, so the first call returns true and stores false, and every
		// later call returns false.
		boolean show = pref.getBoolean("sde", true);
		if (show) {
			final Editor ed = pref.edit();
			ed.putBoolean("sde", false);
			EditorCompat.applyOrCommit(ed);
		}
		return show;
	}

	/**
	 * Consume a one-time flag once the application has been used more than
	 * twice.
	 */
	@SuppressLint("CommitPrefEdits")
	public static boolean consumeLricnFlag(Context cxt) {
		boolean show = false;
		// Requires a use count of at least 3; below that it returns false and leaves "lricn"
		// untouched.
		if (getAppUseCount(cxt) > 2) {
			final SharedPreferences pref = SettingsFragment.getAppPrefs(cxt);
			show = pref.getBoolean("lricn", true);
			if (show) {
				final Editor ed = pref.edit();
				ed.putBoolean("lricn", false);
				EditorCompat.applyOrCommit(ed);
			}
		}
		return show;
	}

	/**
	 * Try perform latest export/import time update.
	 * <p>
	 * Gives 60 seconds delay between 2 exports.
	 */
	@SuppressLint("CommitPrefEdits")
	public static boolean tryUpdateExportTime(Context cxt) {
		final SharedPreferences pref = SettingsFragment.getAppPrefs(cxt);
		final long latesTime = pref.getLong("exportlatestime", 0);
		final long curTime = System.currentTimeMillis();
		// The absolute difference also handles a stored time later than now. For example, a stored
		// time of 1,000,000 with now at 1,030,000 gives 30,000, which is under 60,000, so the
		// method returns false and nothing is written. A missing key reads 0, so the first call
		// updates.
		boolean update = Math.abs(System.currentTimeMillis() - latesTime) >= 60 * 1000;
		if (update) {
			final Editor ed = pref.edit();
			ed.putLong("exportlatestime", curTime);
			EditorCompat.applyOrCommit(ed);
		}
		return update;
	}

	/**
	 * Consume a one-time flag, caller should act upon the returned value.
	 */
	@SuppressLint("CommitPrefEdits")
	public static boolean consumeShtmFlag(Context cxt) {
		final SharedPreferences pref = SettingsFragment.getAppPrefs(cxt);
		boolean show = pref.getBoolean("shtm", true);
		if (show) {
			final Editor ed = pref.edit();
			ed.putBoolean("shtm", false);
			EditorCompat.applyOrCommit(ed);
		}
		return show;
	}

	/**
	 * Consume a one-time flag, caller should act upon the returned value.
	 */
	@SuppressLint("CommitPrefEdits")
	public static boolean consumeSfatmFlag(Context cxt) {
		final SharedPreferences pref = SettingsFragment.getAppPrefs(cxt);
		boolean show = pref.getBoolean("sfatm", true);
		if (show) {
			final Editor ed = pref.edit();
			ed.putBoolean("sfatm", false);
			EditorCompat.applyOrCommit(ed);
		}
		return show;
	}

	/**
	 * Lazy loading from preferences.
	 */
	@SuppressWarnings("unchecked")
	private static void loadIgnoreList(Context cxt) {
		// Loads once per process. It reads "pi_c", then slots "pi_i0" through "pi_i" plus count
		// minus one, skipping missing slots; the set drops duplicates.
		if (null == ignoreList) {
			HashSet<String> list;
			final SharedPreferences pref = SettingsFragment.getAppPrefs(cxt);
			final int count = pref.getInt("pi_c", 0);
			if (0 == count) {
				list = new HashSet<String>();
			} else {
				list = new HashSet<String>(count);
				for (int i = 0; i < count; ++i) {
					final String item = pref.getString("pi_i" + String.valueOf(i), null);
					if (null != item) {
						list.add(item);
					}
				}
			}
			ignoreList = list;
		}
	}

	public static int getIgnoreCount(Context cxt) {
		loadIgnoreList(cxt);
		return ignoreList.size();
	}

	/**
	 * @param cxt
	 *            Activity context.
	 * @param pkg
	 *            Application package name.
	 * @return whether application is in ignored list.
	 */
	public static boolean isIgnored(Context cxt, String pkg) {
		loadIgnoreList(cxt);
		return ignoreList.contains(pkg);
	}

	@SuppressWarnings("unchecked")
	@SuppressLint("CommitPrefEdits")
	public static void addIgnored(Context cxt, String pkg) {
		// isIgnored loads the cache first. New names go into slot "pi_c", keeping the slots
		// contiguous, and names already present are skipped.
		if (!isIgnored(cxt, pkg)) {
			final SharedPreferences pref = SettingsFragment.getAppPrefs(cxt);
			final int count = pref.getInt("pi_c", 0);
			final Editor ed = pref.edit();
			ed.putString("pi_i" + String.valueOf(count), pkg);
			ed.putInt("pi_c", count + 1);
			EditorCompat.applyOrCommit(ed);
			ignoreList.add(pkg);
		}
	}

	@SuppressWarnings("unchecked")
	@SuppressLint("CommitPrefEdits")
	public static void removeIgnored(Context cxt, String pkg) {
		loadIgnoreList(cxt);
		// After a removal, the remaining names are rewritten into slots 0 to count-1 in set
		// iteration order, and slot count (the previous last) is deleted. For example, with 3
		// names, removing one rewrites slots 0 and 1, removes slot 2, and sets pi_c to 2.
		if (ignoreList.remove(pkg)) {
			final SharedPreferences pref = SettingsFragment.getAppPrefs(cxt);
			final Editor ed = pref.edit();
			final int count = ignoreList.size();
			if (count > 0) {
				// Only write back those existed ones.
				int index = 0;
				for (String item : ignoreList) {
					ed.putString("pi_i" + String.valueOf(index++), item);
				}
				ed.putInt("pi_c", count);
			} else {
				// When no names remain, "pi_c" is removed, so it reads back as 0; slot 0 is
				// deleted below.
				ed.remove("pi_c");
			}
			// Remove the now unused last slot.
			ed.remove("pi_i" + String.valueOf(count));
			EditorCompat.applyOrCommit(ed);
		}
	}

	/**
	 * Current application theme.
	 */
	public static int getAppTheme(Context cxt) {
		final SharedPreferences pref = SettingsFragment.getAppPrefs(cxt);
		// The theme is stored as a string. A missing or unparseable value gives 8.
		final String valStr = pref.getString("app_theme", "8");
		int value;
		try {
			value = Integer.parseInt(valStr);
		} catch (Throwable e) {
			value = 8;
		}
		return value;
	}

	/**
	 * Return current default IO path for export or import of an application.
	 * 
	 * @param cxt
	 *            Activity context.
	 */
	public static String getIoPath(Context cxt) {
		final SharedPreferences pref = SettingsFragment.getAppPrefs(cxt);
		final String defChoice = null;
		final String path = pref.getString("io_path", defChoice);
		File defDir = null;
		// With no stored path, the default is App2SD/export under external storage; the directory
		// is not created here.
		if (null == path) {
			defDir = Environment.getExternalStorageDirectory();
			defDir = new File(defDir, "App2SD" + File.separator + "export");
		}
		return path == null ? defDir.getAbsolutePath() : path;
	}

	/**
	 * Change the default IO path.
	 * 
	 * @param cxt
	 *            Activity context.
	 * @param path
	 *            The full absolute path.
	 */
	@SuppressLint("CommitPrefEdits")
	public static void setIoPath(Context cxt, String path) {
		final SharedPreferences pref = SettingsFragment.getAppPrefs(cxt);
		final Editor ed = pref.edit();
		ed.putString("io_path", path);
		EditorCompat.applyOrCommit(ed);
	}

	/**
	 * Default for counting external size; always false before API 17.
	 */
	public static boolean isExternalStorageSupported() {
		// Below API 17 this returns false; otherwise it reports whether external storage is
		// emulated.
		if (SdkVersion.get() < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			return false;
		}
		// The call to getInstance is made before the static isExternalStorageEmulated check.
		ExternalStorageHelper.getInstance();
		return ExternalStorageHelper.isExternalStorageEmulated();
	}

	private static boolean isBeforeJellyBean() {
		return SdkVersion.get() < Build.VERSION_CODES.JELLY_BEAN;
	}

	/**
	 * Whether to ignore 'Lock' apps. Always true for platform prior to API 16.
	 */
	public static boolean isIgnoreLockApps(Context cxt) {
		// Below API 16 the stored value is ignored. From API 16 a missing key reads false, though
		// onCreate seeds it.
		if (isBeforeJellyBean()) {
			return true;
		} else {
			final SharedPreferences pref = SettingsFragment.getAppPrefs(cxt);
			return pref.getBoolean("ignore_lock_apps", false);
		}
	}

	/**
	 * Whether to view applications manager in grid view.
	 */
	public static boolean isGridView(Context cxt) {
		final SharedPreferences pref = SettingsFragment.getAppPrefs(cxt);
		// Any stored value other than "grid", including an unknown one, selects the list view.
		final String viewType = pref.getString("view_type", "grid");
		return "grid".equals(viewType);
	}

	/**
	 * Whether multiple selection is enabled.
	 */
	public static boolean isMultiSelectEnabled(Context cxt) {
		final SharedPreferences pref = SettingsFragment.getAppPrefs(cxt);
		// Defaults come from SettingsFragment, so the default lives in one place shared with the
		// preference screen.
		return pref.getBoolean("multi_sel", SettingsFragment.getMultiSelectDefault());
	}

	/**
	 * Whether to enable swipe refresh.
	 */
	public static boolean isSwipeRefreshEnabled(Context cxt) {
		final SharedPreferences pref = SettingsFragment.getAppPrefs(cxt);
		return pref.getBoolean("swipe_refresh", SettingsFragment.getSwipeRefreshDefault());
	}
}
