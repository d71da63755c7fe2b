package unnamed;

import android.app.Activity;
import android.content.res.Configuration;

/**
 * Base of the windows that show a banner ad; also holds the static that applies the chosen locale
 * to an activity before its super.onCreate.
 */
public abstract class BaseBannerActivity extends BasePlainActivity {
	@Override
	public AdHolder getAdHolder() {
		return new BannerAdController();
	}

	/** Applies the locale chosen in the app (if any) to the activity's resources. */
	public static void prepare(Activity activity) {
		App2SdApplication app = App2SdApplication.getInstance();
		// The null checks let this run before the application or its helper exist. With no chosen
		// locale, the resources stay as they are.
		if (app != null && app.helper != null && app.helper.locale != null) {
			// A copy is passed, so the activity's current Configuration object is not changed in
			// place.
			app.helper.applyLocale(activity, new Configuration(activity.getResources().getConfiguration()),
					app.helper.locale);
		}
	}
}
