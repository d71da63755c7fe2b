/*
 * Handles inventory query results for a BillingFragment. On success it verifies the license and
 * passes the inventory to LicWnd.processOrders; while a window is attached it refreshes the
 * license screen whether or not the query succeeded.
 */
package unnamed;

import android.content.Context;

import com.lorsaza.gphone.app2sd.wnd.LicWnd;

/**
 * Handles the end of the inventory query that restores transactions (LicWnd menu).
 */
final class BillingPurchaseListener implements QueryFinishedListener{
	BillingPurchaseListener(BillingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onQueryInventoryFinished(IabResult result, Inventory info) {
		// A result arriving after the fragment was destroyed finds checker null and is ignored.
		if (null == fragment.checker) {
			return;
		}

		if (null != fragment.activity) {
			if (result.isSuccess()) {
				LicWnd.verifyLicense((Context) fragment.activity);
				LicWnd.processOrders(fragment.activity, info);
			}

			fragment.updateLicenseUi();
		}
	}

	final BillingFragment fragment;
}
