package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The application of this edition: the free app that sells PRO in-app. Fills in the names,
 * version and edition flags that App2SdApplication and the windows read.
 */
public class App extends App2SdApplication {
	/** Display name used in shared texts. */
	public String appName;
	/** End of a time-limited licence period; this edition has none, so it stays 0. */
	public long sessionTime;

	public static App getInstance() {
		// Throws ClassCastException when the running application is not an App.
		return (App) instance;
	}

	@Override
	public void onBaseInit(Context ctx) {
		pkgTitle = ctx.getString(R.string.app_name);
		appName = pkgTitle;
		try {
			PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
			versionName = info.versionName;
			appVersionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		activityClass = MainWindow.class;
		// PRO is sold in-app: the licence window, not a separate Play page.
		fullscreen = true;
		contextBinder = new ContextBinder();

		CacheOptions options = CacheOptions.getInstance();
		// These flags select free mode: AppAnalytics reports "free" and the interstitial can be
		// enabled.
		options.appsChanged = true;
		options.storageChanged = false;
		options.dirty = false;
	}
}
