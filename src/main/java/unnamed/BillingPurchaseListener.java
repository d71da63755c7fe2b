package unnamed;

import android.content.Context;

import com.lorsaza.gphone.app2sd.wnd.LicWnd;

/**
 * Handles the end of a one-time purchase.
 */
final class BillingPurchaseListener implements PurchaseFinishedListener{
	BillingPurchaseListener(BillingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPurchaseFinished(BillingCallResult result, IabPurchase info) {
		// A disposed helper means the fragment is gone; the result is dropped.
		if (null == fragment.checker) {
			return;
		}

		if (null != fragment.activity) {
			if (result.isSuccess()) {
				// License state is saved before orders are processed.
				LicWnd.updateLicenseState((Context) fragment.activity);
				LicWnd.processOrders(fragment.activity, info);
			}

			fragment.updateLicenseUi();
		}
	}

	final BillingFragment fragment;
}
