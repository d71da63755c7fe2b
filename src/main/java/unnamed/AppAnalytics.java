/*
 * Builds the app's analytics tracker on the first getInstance call and tags it with the version
 * code, a build type, the API level, the release name and the manufacturer/model pair. Later calls
 * return that same tracker.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The app's analytics tracker (screens, events, page views, ad taps, sales), created once with fixed
 * device and app parameters.
 */
public final class AppAnalytics extends AnalyticsTracker {
	private AppAnalytics(Context context, Collection<AnalyticsParam> params) {
		super(context, params);
	}

	private static AppAnalytics instance;
	public static AppAnalytics getInstance() {
		if (null == instance) {
			final App2SdApplication app = App2SdApplication.getInstance();
			final CacheOptions options = CacheOptions.getInstance();
			final ArrayList<AnalyticsParam> params = new ArrayList<AnalyticsParam>();
			params.add(new AnalyticsParam("app_version", Integer
					.toString(app.appVersionCode)));
			// Examples: appsChanged true with cacheCleared false gives "free". Any other case
			// gives "amazon" when storageChanged is true and "paid" when it is false.
			params.add(new AnalyticsParam("app_type",
					(options.appsChanged && !options.cacheCleared) ? "free"
							: (options.storageChanged ? "amazon" : "paid")));
			params.add(new AnalyticsParam("api_level", Integer
					.toString(SdkVersion.get())));
			params.add(new AnalyticsParam("api_name", Build.VERSION.RELEASE));
			params.add(new AnalyticsParam("model", Build.MANUFACTURER + "/"
					+ Build.MODEL));
			instance = new AppAnalytics(app, params);
			// The tracker is always created and cached, but it is started here only when
			// appsChanged is false.
			if (!options.appsChanged) {
				instance.start(app);
			}
		}
		return instance;
	}
}
