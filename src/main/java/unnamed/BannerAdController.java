/*
 * Shows a banner in the top or the bottom ad slot when appsChanged is set, cacheCleared is not and
 * the app has been used more than three times; otherwise it hides both slots. While adState is
 * null, the first shown banner creates the state, links the container back to this holder and
 * hands loading to a BannerAdLoader. Later calls only make the chosen slot visible. A click on the
 * fallback view opens the more-apps page unless the ad state has a nonzero networkType.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;
import com.lorsaza.gphone.base.ad.blAdMobContainerView;

public final class BannerAdController extends AdHolder implements View.OnClickListener {
	/**
	 * Records which slot showBanner picked; BannerAdLoader reads it to choose between the top and
	 * bottom unit ids.
	 */
	boolean useTopSlot;

	public final void showBanner(Activity activity, String section) {
		final ViewGroup adMobTop = (ViewGroup)activity.findViewById(ViewIds3.ad_container_top);
		final ViewGroup adMob = (ViewGroup)activity.findViewById(ViewIds3.ad_container);
		// A layout with neither slot gets no ad and no visibility changes.
		if (null == adMob && null == adMobTop) {
			return;
		}
		boolean show = false;
		final CacheOptions options = CacheOptions.getInstance();
		if (options.appsChanged && !options.cacheCleared) {
			if (PrefWnd.getAppUseCount(activity) > 3) {
				show = true;
			}
		}
		if (show) {
			ViewGroup container;
			if (null == adMob) {
				container = adMobTop;
				useTopSlot = true;
			} else if (null == adMobTop) {
				container = adMob;
				useTopSlot = false;
			} else {
				// When both slots exist, a random 0 chooses the top slot and 1 the bottom one, and
				// the other slot is hidden.
				final int use = (int) (Math.random() * 2);
				if (use == 0) {
					container = adMobTop;
					adMob.setVisibility(View.GONE);
					useTopSlot = true;
				} else {
					container = adMob;
					adMobTop.setVisibility(View.GONE);
					useTopSlot = false;
				}
			}
			container.setVisibility(View.VISIBLE);
			if (null == adState) {
				// The chosen slot view is cast to the container type, so both slot ids must refer
				// to that view class.
				final blAdMobContainerView _container = (blAdMobContainerView) container;
				final AdLoader loader = new BannerAdLoader(this, section);
				// The state is set before loadAd runs, so a second showBanner call never starts
				// another load.
				if (null == adState) {
					UncaughtHandlerInstaller.install();
					adState = new AdState();
					this.container = _container;
					this.container.adHolder = this;
					loader.loadAd(activity, adState, this.container);
				}
			}
		} else {
			if (null != adMob) {
				adMob.setVisibility(View.GONE);
			}
			if (null != adMobTop) {
				adMobTop.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public final void onClick(View v) {
		if (null != adState) {
			// With no ad state, or a networkType of 0, the click opens the more-apps page; any
			// other type leaves the click unhandled.
			if (adState.networkType != 0) {
				return;
			}
		}
		PrefWnd.openMoreApps(v.getContext());
	}
}
