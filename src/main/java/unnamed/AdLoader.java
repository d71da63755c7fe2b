/*
 * Single-method contract for loading an ad into the given AdState and container on behalf of an
 * activity.
 */
package unnamed;

import android.app.Activity;

import com.lorsaza.gphone.base.ad.blAdMobContainerView;

public interface AdLoader {
	void loadAd(Activity activity, AdState state, blAdMobContainerView container);
}
