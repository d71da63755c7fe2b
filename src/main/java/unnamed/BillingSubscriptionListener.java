/*
 * Handles the end of a purchase flow started by LicBuyListener. On success it verifies the license
 * and hands the returned License to LicWnd.processPurchase, then refreshes the license screen.
 */
package unnamed;

import android.content.Context;

import com.lorsaza.gphone.app2sd.wnd.LicWnd;

final class BillingSubscriptionListener implements PurchaseFinishedListener {
	BillingSubscriptionListener(BillingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onIabPurchaseFinished(IabResult result, License lic) {
		// Returns silently once the fragment has been destroyed and its checker cleared.
		if (null == fragment.checker) {
			return;
		}

		// With no attached window the result is ignored entirely, including the screen refresh.
		if (null != fragment.activity) {
			if (result.isSuccess()) {
				LicWnd.verifyLicense((Context) fragment.activity);
				LicWnd.processPurchase(fragment.activity, lic);
			}

			fragment.updateLicenseUi();
		}
	}

	final BillingFragment fragment;
}
