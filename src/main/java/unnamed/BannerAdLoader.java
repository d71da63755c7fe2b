/*
 * Loads a smart banner into the container that BannerAdController picked. It first tags the
 * container with the section, a fixed key and the analytics tracker, and points the fallback
 * view's clicks at the controller. Only when the device is connected does it build a request with
 * keywords, attach an AdNetworkDetector as listener, add the view and start loading. Once the load
 * has started, the given AdState records the ad view and container.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorsaza.gphone.base.ad.blAdMobContainerView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

final class BannerAdLoader implements AdLoader {
	final BannerAdController owner;
	final String section;

	BannerAdLoader(BannerAdController owner, String section) {
		this.owner = owner;
		this.section = section;
	}

	@Override
	public final void loadAd(Activity activity, AdState data,
			blAdMobContainerView container) {
		final CacheOptions options = CacheOptions.getInstance();
		final AppAnalytics tracker = AppAnalytics.getInstance();
		container.adUnit = section;
		container.subKey = "APP2SD";
		container.tracker = tracker;
		final View moreApps = container.findViewById(ViewIds3.my_ad_view);
		if (null != moreApps) {
			moreApps.setOnClickListener(owner);
		}
		// Two keyword groups; each request uses one of them, chosen at random.
		final String[][] AD_TAGS = new String[][] {
				new String[] { "vacations packages", "tour", "travel" },
				new String[] { "free music", "movie", "video" } };
		// The dirty option takes priority and gives one fixed unit. Otherwise the controller's
		// slot picks the unit: the top unit when useTopSlot is true, the bottom unit when it is
		// false.
		final String UNIT_ID = options.dirty ? "YOUR_AD_UNIT_ID_3"
				: (owner.useTopSlot ? "YOUR_AD_UNIT_ID_4"
						: "YOUR_AD_UNIT_ID_5");
		// When offline, no ad view is added and data is left unchanged, although the container has
		// already been tagged and wired.
		if (NetworkChecker.isConnected(activity)) {
			final AdRequest.Builder builder = new AdRequest.Builder();
			// 0 or 1, used as an index into AD_TAGS.
			final int tag = (int) (Math.random() * 2);
			for (final String keyword : AD_TAGS[tag]) {
				builder.addKeyword(keyword);
			}
			// Any failure while creating, adding or loading the view is swallowed, so data.adView
			// and data.container are set only when loadAd returns normally.
			try {
				final AdView adView = new AdView(activity);
				adView.setAdUnitId(UNIT_ID);
				adView.setAdSize(AdSize.SMART_BANNER);

				final AdListener listener = new AdNetworkDetector(
						data, container);
				adView.setAdListener(listener);
				container.addView(adView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT));
				adView.loadAd(builder.build());
				data.adView = adView;
				data.container = container;
			} catch (Throwable t) {
				//Ignore the error
			}
		}
	}
}
