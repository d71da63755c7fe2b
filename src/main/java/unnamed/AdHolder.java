/*
 * Forwards lifecycle calls to the ad view held by an AdState. resume and pause reach the view only
 * when both adState and its adView are set. destroy detaches the view from the state's container,
 * destroys it, and then clears the state and this holder, so later calls do nothing until new
 * values are assigned.
 */
package unnamed;

import com.lorsaza.gphone.base.ad.blAdMobContainerView;

public abstract class AdHolder {
	/**
	 * Shared with whatever loads the ad; null means there is nothing to resume, pause or destroy.
	 */
	public AdState adState = null;

	public blAdMobContainerView container = null;

	public final void resume() {
		if (adState != null) {
			AdState state = adState;
			if (state.adView != null) {
				try {
					state.adView.resume();
				} catch (Throwable ignore) {
				}
			}
		}
	}

	public final void pause() {
		if (adState != null) {
			AdState state = adState;
			if (state.adView != null) {
				try {
					state.adView.pause();
				} catch (Throwable ignore) {
				}
			}
		}
	}

	public final void destroy() {
		if (adState != null) {
			AdState state = adState;
			if (state.adView != null) {
				try {

					if (state.container != null) {
						// The view is removed from its parent before destroy(); any Throwable from
						// either call is swallowed.
						state.container.removeView(state.adView);
					}

					state.adView.destroy();
				} catch (Throwable ignore) {
				}
			}
			// These are cleared outside the try, so the state drops its view even when removal or
			// destruction threw.
			state.adView = null;
			state.container = null;
		}
		adState = null;
		container = null;
	}
}
