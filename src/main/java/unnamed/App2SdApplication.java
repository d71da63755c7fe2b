/*
 * Application object that sets the window theme, prepares shared helpers and keeps an app-info
 * cache in step with package installs and removals. onCreate enables the PackageNotifier component
 * and registers a receiver for package added and removed broadcasts, whose callbacks run on a
 * PkgChangeHandler. infoCache and helper are created last in onCreate, so code reached before then
 * sees them as null, and onConfigurationChanged skips its locale work while helper is null.
 * onSessionEnd reports the session length and the average session length to analytics.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Handler;

import java.util.Locale;

public abstract class App2SdApplication extends BaseApplication {
	public String targetName;
	public String sourceName;
	public String pkgTitle;
	public String versionName;
	public int versionCode;
	public int appVersionCode;
	public int buildCode;
	public Class<?> activityClass = null;
	public long createTime;
	public boolean fullscreen;
	abstract public void onBaseInit(Context ctx);

	public String freePkgName = "com.lorsaza.gphone.app2sd";
	public String proPkgName = "com.lorsaza.gphone.app2sd.pro";
	public ContextBinder contextBinder = null;
	
	public static App2SdApplication getInstance() {
		return (App2SdApplication) instance;
	}

	@Override
	public void onCreate() {
		setTheme(ThemeResolver.getWindowTheme(this));
		super.onCreate();
		appContext = getApplicationContext();
		DensityUtils.init(this);

		// With no resources the rest of setup is skipped, which leaves helper, infoCache and the
		// package receiver unset.
		if (getResources() == null) {
			return;
		}

		onBaseInit(this);

		PackageManager pm = getPackageManager();
		ComponentName componentName = new ComponentName(this,
				PackageNotifier.class);
		// The setting is written only when it differs; DONT_KILL_APP keeps the running process
		// alive while the component state changes.
		if (PackageManager.COMPONENT_ENABLED_STATE_ENABLED != pm
				.getComponentEnabledSetting(componentName)) {
			pm.setComponentEnabledSetting(componentName,
					PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
					PackageManager.DONT_KILL_APP);
		}

		pkgHandler = new PkgChangeHandler(this);
		pkgReceiver = new PackageEventReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		filter.addDataScheme("package");
		// Passing pkgHandler as the scheduler makes onReceive run on that handler's thread; the
		// null permission means senders need no permission.
		appContext.registerReceiver(pkgReceiver, filter, null,
			pkgHandler);

		infoCache = new AppInfoCache();
		helper = new AppHelper(this);
		UncaughtHandlerInstaller.install();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (helper != null) {
			LocaleHelper localeHelper = helper;
			Locale locale = localeHelper.locale;
			if (locale != null) {
				Locale current = LocaleHelper.getSystemLocale(this);
				// re-apply the chosen locale when the system one differs
				if (!LocaleHelper.toLanguageTag(locale).equals(LocaleHelper.toLanguageTag(current))) {
					// A copy of the current resources configuration is passed, so applyLocale
					// works on a new object rather than the live one.
					localeHelper.applyLocale(this,
							new Configuration(getResources().getConfiguration()), locale);
				}
			}
		}
	}

	private BroadcastReceiver pkgReceiver;
	Handler pkgHandler;
	public AppHelper helper;
	public AppInfoCache infoCache;
	Context appContext;

	/**
	 * Sends two events under the "session" category, the last session duration and the running
	 * average, both from base-class fields.
	 */
	@Override
	public final void onSessionEnd() {
		AnalyticsTracker m = AppAnalytics.getInstance();
		m.track("session", "session.time", sessionDuration);
		m.track("session", "session.ave_time",
				averageSessionLength);
	}
}
