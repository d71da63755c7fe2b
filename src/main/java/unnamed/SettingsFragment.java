/*
 * Runs the settings screen inside a PrefWnd. onCreate picks one of two preference XMLs by
 * CacheOptions.dirty, and onActivityCreated uses that same flag to choose which summaries to fill
 * and which listener classes to attach. Each lookup is null-checked because a key may be absent
 * from the chosen XML. Between onStart and onStop the fragment listens to the app's default shared
 * preferences to refresh the default_top_wnd and view_type summaries. The listener classes call
 * back into getHostActivity, getRingtoneTitle and parseRingtoneUri.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.Signature;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import com.lorsaza.gphone.app2sd.wnd.LicWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.util.Locale;

public final class SettingsFragment
	extends PreferenceFragmentProxy
	implements SharedPreferences.OnSharedPreferenceChangeListener {
	/**
	 * Updates the "io_path" summary when that preference exists, and saves the path through
	 * PrefWnd.setIoPath even when it does not.
	 */
	public static void updateIoPathSummary(SettingsFragment fragment, String path) {
		final Preference pref = fragment.getPreferenceManager().findPreference("io_path");
		if (pref != null) {
			pref.setSummary(path);
		}
		PrefWnd.setIoPath(fragment.getHostActivity(), path);
	}

	/**
	 * Both defaults are false and are exposed as boxed Boolean values through the getters below.
	 */
	private static final Boolean multiSelectDefault = false;
	private static final Boolean swipeRefreshDefault = false;

	public static Boolean getSwipeRefreshDefault() { return swipeRefreshDefault; }
	public static Boolean getMultiSelectDefault() { return multiSelectDefault; }

	/**
	 * Hands the host PrefWnd and the container view id to the proxy base class.
	 */
	public SettingsFragment(PrefWnd activity) {
		super(activity, ViewIds3.container);
	}

	@Override
	public final void onCreate() {
		// The XML chosen here must hold the keys that the matching branch of onActivityCreated
		// looks up.
		final int prefId = CacheOptions.getInstance().dirty ? R.xml.pref_ha : R.xml.pref;
		getHost().addPreferences(prefId);
	}

	@Override
	public final void onActivityCreated() {
		final Context ctx = getHostActivity();
		// The same App2SdApplication.getInstance() call is repeated below instead of reusing this
		// value.
		final App app = App.getInstance();
		final CacheOptions opts = CacheOptions.getInstance();
		final PreferenceManager pm = getPreferenceManager();

		// When dirty, only the "about" summary is set here; the full setup runs in the else
		// branch.
		if (opts.dirty) {
			Preference pref = pm.findPreference("about");
			if (pref != null && opts.appsChanged) {
				// The purchase summary needs appsChanged, fullscreen and cacheCleared all true
				// plus a pro license, and shows its display name and the purchase time in the
				// format yyyy/MM/dd kk:mm:ss.
				if (App2SdApplication.getInstance().fullscreen && opts.cacheCleared) {
					License lic = LicWnd.findProLicense(ctx);
					if (lic != null) {
						final String username = LicWnd.toDisplayName(lic.sku);
						final CharSequence purchaseTime = DateFormat.format("yyyy/MM/dd kk:mm:ss", lic.purchaseTime);
						pref.setSummary(ctx.getString(StringResources.lic_purchased_order_info, username, purchaseTime));

					}
				}
			}
		} else {
			// The checkbox is set from PrefWnd.isShowNotification rather than left to its stored
			// value.
			final CheckBoxPreference cbpPref = (CheckBoxPreference) pm.findPreference("show_notification");
			if (cbpPref != null) {
				final boolean checked = PrefWnd.isShowNotification(ctx);
				cbpPref.setChecked(checked);
			}

			Preference pref = pm.findPreference("notify_ringtone");
			if (pref != null) {
				final Uri ringtoneUri = PrefWnd.getNotifyRingtone(ctx);
				// The change listener set next refreshes this summary whenever a new ringtone is
				// chosen.
				pref.setSummary(getRingtoneTitle(ringtoneUri));
				pref.setOnPreferenceChangeListener(new RingtonePrefListener(this));
			}

			final ListPreference lpPref = (ListPreference) getPreferenceManager().findPreference("default_top_wnd");
			if (lpPref != null) {
				final Activity activity = getHostActivity();
				lpPref.setEntries(PrefWnd.getTitles(activity));
				lpPref.setEntryValues(PrefWnd.getKeys());
				// An empty stored value is replaced by PrefWnd.getDefaultKey() before the summary
				// is built from it.
				if (TextUtils.isEmpty(lpPref.getValue())) {
					lpPref.setValue(PrefWnd.getDefaultKey());
				}
				PrefWnd.updateSummary(activity, lpPref);
			}

			final Preference ignoreLockApps = pm.findPreference("ignore_lock_apps");
			// Disabled only when the preference exists and PrefWnd.isLegacyPlatform() is true.
			if (ignoreLockApps != null && PrefWnd.isLegacyPlatform()) {
				ignoreLockApps.setEnabled(false);
			}

			pref = pm.findPreference("import");
			if (pref != null) {
				pref.setOnPreferenceClickListener(new ImportClickListener(this));
			}
			pref = pm.findPreference("export");
			if (pref != null) {
				pref.setOnPreferenceClickListener(new ExportClickListener(this));
			}

			pref = pm.findPreference("io_path");
			if (pref != null) {
				pref.setSummary(PrefWnd.getIoPath(ctx));
				pref.setOnPreferenceClickListener(new ExportDirClickListener(this));
			}

			// ICE_CREAM_SANDWICH is API level 14, so "count_external_size" is disabled on API 13
			// and below.
			if (SdkVersion.get() < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				pref = pm.findPreference("count_external_size");
				if (pref != null) {
					pref.setEnabled(false);
				}
			}

			pref = pm.findPreference("sel_lang");
			if (pref != null) {
				pref.setOnPreferenceClickListener(new LanguageClickListener(this));
				final Locale locale = App2SdApplication.getInstance().helper.locale;
				if (locale != null) {
					// Shows the locale's name in its own language, for example Locale("fr") gives
					// "français"; with no locale the default label is shown.
					pref.setSummary(locale.getDisplayName(locale));
				} else {
					pref.setSummary(ctx.getString(StringResources.bl_pref_sel_language_default));
				}
			}

			final ListPreference themePref = (ListPreference) pm.findPreference("app_theme");
			if (themePref != null) {
				themePref.setOnPreferenceChangeListener(new ThemeChangeListener(this));
				// Clamp the stored theme index to the available entries
				int theme = PrefWnd.getAppTheme(ctx);
				final String[] themes = ctx.getResources().getStringArray(ArrayIds.pref_app_themes);
				// For example, with three theme names a stored 5 becomes 2 and a stored -1 becomes
				// 0.
				if (theme >= themes.length) {
					theme = themes.length - 1;
				}
				if (theme < 0) {
					theme = 0;
				}
				themePref.setSummary(themes[theme]);
			}

			pref = pm.findPreference("about");
			if (pref != null) {
				// With appsChanged, the summary shows license details; otherwise it shows the
				// session time.
				if (opts.appsChanged) {
					if (App2SdApplication.getInstance().fullscreen && opts.cacheCleared) {
						License lic = LicWnd.findProLicense(ctx);
						if (lic != null) {
							final String username = LicWnd.toDisplayName(lic.sku);
							final CharSequence purchaseTime = DateFormat.format("yyyy/MM/dd kk:mm:ss", lic.purchaseTime);
							pref.setSummary(ctx.getString(StringResources.lic_purchased_order_info, username, purchaseTime));
						}
					}
				} else if (!opts.appsChanged) {
					final long etime = app.sessionTime;
					// sessionTime is formatted as epoch milliseconds with date, year and time;
					// zero or a negative value leaves the summary unchanged.
					if (etime > 0) {
						int flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME;
						final String elapsedTime = DateUtils.formatDateTime(ctx, etime, flags);
						pref.setSummary(ctx.getString(StringResources.lc_period, elapsedTime));
					}
				}
			}

			pref = pm.findPreference("share");
			if (pref != null) {
				pref.setOnPreferenceClickListener(new ShareClickListener(this));
			}
		}

		// Runs in both branches, after the "about" summary has been set.
		if (opts.appsChanged && App2SdApplication.getInstance().fullscreen) {
			LicWnd.verifyLicense(ctx);
		}

		// "view_type" is set up in both branches, so its summary and analytics listener exist in
		// either XML.
		Preference pref = pm.findPreference("view_type");
		if (pref != null) {
			PrefWnd.showEntrySummary(pref);
			pref.setOnPreferenceChangeListener(new ViewTypeChangeListener(this));
		}

		final CheckBoxPreference cbpPref = (CheckBoxPreference) pm.findPreference("tip_popup");
		if (cbpPref != null) {
			cbpPref.setChecked(PrefWnd.isTipPopupEnabled(ctx));
		}

		// Clears cacheCleared when no pro license is found; the "about" checks above have already
		// run, so this only affects the next setup.
		if (App2SdApplication.getInstance().fullscreen) {
			if (LicWnd.findProLicense(ctx) == null) {
				opts.cacheCleared = false;
			}
		}

		pref = pm.findPreference("report_bug");
		if (pref != null) {
			pref.setOnPreferenceClickListener(new HistoryClickListener(this));
		}

		pref = pm.findPreference("more_apps");
		if (pref != null) {
			pref.setOnPreferenceClickListener(new MoreAppsClickListener(this));
		}
		// Attached in both branches, last, so every "about" preference opens AboutWnd.
		pref = pm.findPreference("about");
		if (pref != null) {
			pref.setOnPreferenceClickListener(new AboutClickListener(this));
		}
	}

	@Override
	public final void onDestroy() {
		// Terminate the process when the app signature does not match the expected one
		if (!CacheOptions.getInstance().storageChanged) {
			final Activity activity = getHostActivity();
			final Signature signature = AppSignatureHelper.getSignature(activity);
			if (signature.hashCode() != -1105923880) {
				// Any Throwable from killProcess is caught, so onDestroy returns normally if the
				// kill does not happen.
				try {
					android.os.Process.killProcess(android.os.Process.myPid());
				} catch (Throwable t) {
				}
			}
		}
	}

	@Override
	public final void onStart() {
		// Paired with onStop; registering only while started keeps summary updates to the visible
		// screen.
		getAppPrefs(getHostActivity()).registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public final void onStop() {
		getAppPrefs(getHostActivity()).unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		// A null or empty key is ignored; other keys than the two below cause no work.
		if (!TextUtils.isEmpty(key)) {
			Activity activity = getHostActivity();
			PreferenceManager pm = getPreferenceManager();
			if (key.equals("default_top_wnd")) {
				PrefWnd.updateSummary(activity, pm.findPreference(key));
				final String item = PrefWnd.getDefaultTopWnd(activity);
				// Logs a label built from the chosen window, for example item "x" gives
				// "top_window_x".
				AppAnalytics.getInstance().trackEvent("func", "set", String.format("top_window_%s", item), 0L);
			} else if (key.equals("view_type")) {
				PrefWnd.showEntrySummary(pm.findPreference(key));
			}
		}
	}

	/**
	 * The name is the package name plus "_preferences" in MODE_PRIVATE, the same file
	 * PreferenceManager uses by default; package "p" gives "p_preferences".
	 */
	public static SharedPreferences getAppPrefs(Context context) {
		return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
	}

	/**
	 * Returns null for a null or empty value, and also when Uri.parse throws.
	 */
	static Uri parseRingtoneUri(String value) {
		Uri uri = null;

		if (!TextUtils.isEmpty(value)) {
			try {
				uri = Uri.parse(value);
			} catch (Exception e) {
				uri = null;
			}
		}
		return uri;
	}

	/**
	 * Returns "" when the Uri is null or RingtoneManager finds no ringtone; otherwise it returns
	 * the ringtone's title for the host activity.
	 */
	String getRingtoneTitle(Uri ringtoneUri) {
		String ringtoneTitle = "";
		if (ringtoneUri != null) {
			final Activity activity = getHostActivity();
			final Ringtone ringtone = RingtoneManager.getRingtone(activity, ringtoneUri);
			if (ringtone != null) {
				ringtoneTitle = ringtone.getTitle(activity);
			}
		}
		return ringtoneTitle;
	}
}
