/*
 * Works out which ad network filled a Google Mobile Ads view by checking the class names of views
 * nested under it, and writes a numeric code and a name into a shared AdState. On load, onAdLoaded
 * takes the first direct child of the container whose class is either Google ad view class and
 * searches its subtree with detectNetwork. If no known package prefix matches, hasAdViewChild
 * looks for nested Google views and reports ADMOB instead of UNKNOWN. A failed load resets the
 * state to code 0 and the default name.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import java.lang.ref.WeakReference;

/**
 * Listens for ad load results and records, in the shared AdState, which network's views ended up
 * inside the ad view.
 */
public final class AdNetworkDetector extends AdListener {

	final AdState state;
	/**
	 * A weak reference, so this listener does not keep the container alive; once it is collected,
	 * a load reports code 0.
	 */
	private WeakReference<ViewGroup> containerRef;

	public AdNetworkDetector(AdState state, ViewGroup container) {
		this.state = state;
		containerRef = new WeakReference<ViewGroup>(container);
	}

	@Override
	public final void onAdOpened() {
	}

	@Override
	public final void onAdLoaded() {
		ViewGroup container = containerRef.get();
		// Code 0 stays when the container is gone, when no Google ad view child is found, or when
		// that view has no children; 0 maps to the default name.
		int networkType = 0;
		if (container != null) {
			final String gmsAdViewName = AdView.class.getName();
			ViewGroup adView = null;
			for (int i = 0, j = container.getChildCount(); i < j; ++i) {
				View child = container.getChildAt(i);
				if (child != null && child instanceof ViewGroup) {
					String className = child.getClass().getName();
					if (className.equals(gmsAdViewName) || className.equals("com.google.ads.AdView")) {
						adView = (ViewGroup) child;
						break;
					}
				}
			}
			if (adView != null) {
				if (adView.getChildCount() != 0) {
					networkType = detectNetwork(adView);
					// Example: the ad view holds a FrameLayout that holds a
					// com.google.android.gms.ads.internal class; detectNetwork returns 99,
					// hasAdViewChild returns true, and the result becomes 1, "ADMOB".
					if (networkType == 99) {
						if (hasAdViewChild(adView))
							networkType = 1;
					}
				} else {
					networkType = 0;
				}
			}
		}

		String networkName;
		switch (networkType) {
		case 1:
			networkName = "ADMOB";
			break;
		case 2:
			networkName = "MILLENNIAL";
			break;
		case 3:
			networkName = "INMOBI";
			break;
		case 4:
			networkName = "VPON";
			break;
		case 5:
			networkName = "SMAATO";
			break;
		case 6:
			networkName = "FACEBOOK";
			break;
		case 99:
			networkName = "UNKNOWN";
			break;
		default:
			networkName = AdState.DEFAULT_NETWORK_NAME;
			break;
		}

		// The code and the name are written together, so a reader of AdState sees a matching pair
		// after each load.
		state.networkType = networkType;
		state.networkName = networkName;
	}

	@Override
	public final void onAdFailedToLoad(int errorCode) {
		// Resetting on failure keeps a previous success from being reported for an ad that did not
		// load.
		state.networkType = 0;
		state.networkName = AdState.DEFAULT_NETWORK_NAME;
	}

	@Override
	public final void onAdLeftApplication() {
	}

	@Override
	public final void onAdClosed() {
	}

	/**
	 * Depth-first search over ViewGroup descendants only; plain Views are never matched or
	 * descended into.
	 */
	private boolean hasAdViewChild(ViewGroup parent) {
		final String gmsAdViewName = AdView.class.getName();
		for (int i = 0, j = parent.getChildCount(); i < j; ++i) {
			View child = parent.getChildAt(i);
			if (child != null && child instanceof ViewGroup) {
				String className = child.getClass().getName();
				if (className.startsWith("com.google.android.gms.ads.internal.") || className.equals(gmsAdViewName)
						|| className.equals("com.google.ads.AdView")) {
					return true;
				}
				if (hasAdViewChild((ViewGroup) child))
					return true;
			}
		}

		return false;
	}

	/**
	 * Depth-first, in child order. A child's own prefix is tested before its subtree, so the first
	 * match found wins, and 99 means nothing matched anywhere below parent.
	 */
	private int detectNetwork(ViewGroup parent) {
		for (int i = 0, j = parent.getChildCount(); i < j; ++i) {
			View child = parent.getChildAt(i);
			if (child != null && child instanceof ViewGroup) {
				String className = child.getClass().getName();
				if (className.startsWith("com.millennialmedia.")) {
					return 2;
				} else if (className.startsWith("com.inmobi.")) {
					return 3;
				} else if (className.startsWith("com.vpon.")) {
					return 4;
				} else if (className.startsWith("com.smaato.")) {
					return 5;
				} else if (className.startsWith("com.facebook.")) {
					return 6;
				}
				int networkType = detectNetwork((ViewGroup) child);
				if (networkType != 99)
					return networkType;
			}
		}
		return 99;
	}
}
