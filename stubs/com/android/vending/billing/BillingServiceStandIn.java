package com.android.vending.billing;

import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;

/**
 * Stand-in for Play's billing service (bound with the action
 * "com.android.vending.billing.InAppBillingService.BIND"): it answers unpaid. Billing is
 * supported, the details of the one product that the app sells ("level1") come from its own small
 * catalogue, nothing is owned, and the buy intent opens PurchaseScreenStandIn, which ends as
 * cancelled by the user. Only a test's own call to addPurchaseForTest gives it a purchase.
 */
public class BillingServiceStandIn extends Service {
	private static final int RESULT_OK = 0;

	/** The catalogue: the one in-app product, in the store's JSON form. */
	private static final String LEVEL1_DETAILS = "{\"productId\":\"level1\",\"type\":\"inapp\","
			+ "\"price\":\"$1.99\",\"title\":\"PRO license\","
			+ "\"description\":\"Unlocks the PRO features and removes the ads.\"}";

	private static final ArrayList<String> testSkus = new ArrayList<String>();
	private static final ArrayList<String> testPurchaseData = new ArrayList<String>();
	private static final ArrayList<String> testSignatures = new ArrayList<String>();

	/**
	 * For tests only: only a test's own call may give it a purchase. getPurchases of type "inapp"
	 * then lists sku with this purchase data and signature (the app's own checks still judge them).
	 */
	public static synchronized void addPurchaseForTest(String sku, String purchaseData, String signature) {
		testSkus.add(sku);
		testPurchaseData.add(purchaseData);
		testSignatures.add(signature);
	}

	/** For tests only: forgets the purchases added by addPurchaseForTest. */
	public static synchronized void clearPurchasesForTest() {
		testSkus.clear();
		testPurchaseData.clear();
		testSignatures.clear();
	}

	private final IInAppBillingService.Stub binder = new IInAppBillingService.Stub() {
		@Override
		public int isBillingSupported(int apiVersion, String packageName, String type) {
			// Always 0, whatever apiVersion and type; Play answers 3 (billing unavailable) for an
			// API version it does not support.
			return RESULT_OK;
		}

		@Override
		public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
			Bundle result = new Bundle();
			result.putInt(RESPONSE_CODE, RESULT_OK);
			ArrayList<String> details = new ArrayList<String>();
			ArrayList<String> skus = skusBundle.getStringArrayList(ITEM_ID_LIST);
			if ("inapp".equals(type) && skus != null && skus.contains("level1")) {
				details.add(LEVEL1_DETAILS);
			}
			result.putStringArrayList(DETAILS_LIST, details);
			return result;
		}

		@Override
		public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
				String developerPayload) {
			Intent screen = new Intent().setComponent(new ComponentName("com.android.vending",
					PurchaseScreenStandIn.class.getName()));
			Bundle result = new Bundle();
			// Always 0, whatever the sku; Play answers 7 for an item already owned and 4 for an
			// unknown one.
			result.putInt(RESPONSE_CODE, RESULT_OK);
			result.putParcelable(BUY_INTENT, PendingIntent.getActivity(BillingServiceStandIn.this, 0, screen,
					PendingIntent.FLAG_IMMUTABLE));
			return result;
		}

		@Override
		public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
			Bundle result = new Bundle();
			result.putInt(RESPONSE_CODE, RESULT_OK);
			synchronized (BillingServiceStandIn.class) {
				boolean inapp = "inapp".equals(type);
				result.putStringArrayList(INAPP_PURCHASE_ITEM_LIST,
						inapp ? new ArrayList<String>(testSkus) : new ArrayList<String>());
				result.putStringArrayList(INAPP_PURCHASE_DATA_LIST,
						inapp ? new ArrayList<String>(testPurchaseData) : new ArrayList<String>());
				result.putStringArrayList(INAPP_DATA_SIGNATURE_LIST,
						inapp ? new ArrayList<String>(testSignatures) : new ArrayList<String>());
			}
			return result;
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
}
