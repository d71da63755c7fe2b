/*
 * Starts the in-app purchase of product "level1" from the license window when the billing fragment
 * is attached and ready; otherwise a click does nothing. The result arrives in the fragment's
 * subscriptionCallback, which is a BillingSubscriptionListener.
 */
package unnamed;

import android.view.View;

import com.lorsaza.gphone.app2sd.wnd.LicWnd;

public final class LicBuyListener implements View.OnClickListener {
	public LicBuyListener(LicWnd activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		boolean restoreRequested = false;
		BillingFragment helper = LicWnd.getHelper(activity);
		if (helper.activity != null && helper.isReady()) {
			helper.checker.launchPurchaseFlow(helper.activity,
					"level1",
					BillingClient.ITEM_TYPE_INAPP, 999999,
					helper.subscriptionCallback, "");
			// The screen is refreshed right after the flow is launched, before any result arrives.
			helper.updateLicenseUi();
			restoreRequested = true;
		}
		// LicWnd is notified only when a purchase flow was actually launched.
		if (restoreRequested) {
			LicWnd.markRestoreRequested(activity);
		}
	}

	final LicWnd activity;
}
