package com.android.vending.billing;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;

/**
 * Stand-in for Play's billing service (bound with the action
 * "com.android.vending.billing.InAppBillingService.BIND"): it answers unpaid. Billing is
 * supported, no sku has details, nothing is owned, and a purchase flow ends as cancelled by the
 * user (getBuyIntent answers RESPONSE_CODE 1 and no intent). Only a test's own call to
 * addPurchaseForTest gives it a purchase.
 */
public class BillingServiceStandIn extends Service {
	private static final int RESULT_OK = 0;
	private static final int RESULT_USER_CANCELED = 1;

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
			return RESULT_OK;
		}

		@Override
		public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
			Bundle result = new Bundle();
			result.putInt(RESPONSE_CODE, RESULT_OK);
			result.putStringArrayList(DETAILS_LIST, new ArrayList<String>());
			return result;
		}

		@Override
		public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
				String developerPayload) {
			Bundle result = new Bundle();
			result.putInt(RESPONSE_CODE, RESULT_USER_CANCELED);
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
