package unnamed;

import com.lorsaza.gphone.base.ad.blAdMobContainerView;

/**
 * Owns one ad's state and container and forwards lifecycle calls to its ad view.
 */
public abstract class AdHolder {
	public AdState adState = null;

	public blAdMobContainerView container = null;

	public final void resume() {
		if (adState != null) {
			AdState defaults = adState;
			if (defaults.adView != null) {
				// Ad SDK failures are swallowed so the host lifecycle keeps running.
				try {
					defaults.adView.resume();
				} catch (Throwable ignore) {
				}
			}
		}
	}

	public final void pause() {
		if (adState != null) {
			AdState defaults = adState;
			if (defaults.adView != null) {
				try {
					defaults.adView.pause();
				} catch (Throwable ignore) {
				}
			}
		}
	}

	public final void destroy() {
		if (adState != null) {
			AdState defaults = adState;
			if (defaults.adView != null) {
				try {

					// The view is detached before destroy so the parent no longer holds it.
					if (defaults.container != null) {
						defaults.container.removeView(defaults.adView);
					}

					defaults.adView.destroy();
				} catch (Throwable ignore) {
				}
			}
			// References are cleared even when destroy threw, so a second destroy does nothing.
			defaults.adView = null;
			defaults.container = null;
		}
		adState = null;
		container = null;
	}
}
