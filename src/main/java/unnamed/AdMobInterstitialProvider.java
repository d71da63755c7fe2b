/*
 * Supplies the interstitial ad unit id and decides whether interstitials may show, using the
 * shared cache options for both. getInstance creates one shared instance when first called.
 */
package unnamed;

import android.content.Context;

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

/**
 * Interstitial ad provider whose unit choice and enablement follow the shared cache options.
 */
public final class AdMobInterstitialProvider extends InterstitialManager {
	@Override
	public final String getAdUnitId() {
		return CacheOptions.getInstance().dirty ? "YOUR_AD_UNIT_ID_1"
				: "YOUR_AD_UNIT_ID_2";
	}

	@Override
	public final boolean isAdEnabled(Context context) {
		final CacheOptions options = CacheOptions.getInstance();
		// Interstitials show only when appsChanged is set, cacheCleared is not, a context is given
		// and the use count is above five, so the sixth use is the first that qualifies.
		return options.appsChanged && !options.cacheCleared && (null != context)
				&& (PrefWnd.getAppUseCount(context) > 5);
	}

	public static AdMobInterstitialProvider getInstance() {
		if (null == instance)
			instance = new AdMobInterstitialProvider();
		return (AdMobInterstitialProvider) instance;
	}
}
