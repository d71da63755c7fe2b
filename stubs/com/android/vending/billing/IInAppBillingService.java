package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for Play's in-app billing v3 AIDL interface (IInAppBillingService), written by hand:
 * the calls a billing client makes and the v3 bundle keys of its answers. Stub is the service
 * side; asInterface hands back the service's own object when the binder is in this process (the
 * only case here: BillingServiceStandIn).
 */
public interface IInAppBillingService extends IInterface {
	/** Int: the answer's result code, 0 = OK (1 user cancelled, 3 billing unavailable, 4 item unavailable, 5 developer error, 6 error, 7 item already owned, 8 item not owned). */
	String RESPONSE_CODE = "RESPONSE_CODE";
	/** ArrayList&lt;String&gt;: one JSON object per sku (productId, type, price, title, description). */
	String DETAILS_LIST = "DETAILS_LIST";
	/** ArrayList&lt;String&gt;, in getSkuDetails' skusBundle: the skus whose details are asked for. */
	String ITEM_ID_LIST = "ITEM_ID_LIST";
	/** PendingIntent: the purchase screen, started for a result. */
	String BUY_INTENT = "BUY_INTENT";
	/** ArrayList&lt;String&gt;: skus of the owned items. */
	String INAPP_PURCHASE_ITEM_LIST = "INAPP_PURCHASE_ITEM_LIST";
	/** ArrayList&lt;String&gt;: the purchase data (JSON) of each owned item. */
	String INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
	/** ArrayList&lt;String&gt;: the signature of each purchase data. */
	String INAPP_DATA_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";

	/** Result code 0 if billing of this type ("inapp" or "subs") is supported for apiVersion. */
	int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

	/** Details of the skus listed in skusBundle: RESPONSE_CODE and DETAILS_LIST. */
	Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle)
			throws RemoteException;

	/** RESPONSE_CODE and, if 0, the intent that starts the purchase. */
	Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
			String developerPayload) throws RemoteException;

	/** Owned items: RESPONSE_CODE, INAPP_PURCHASE_ITEM_LIST, INAPP_PURCHASE_DATA_LIST, INAPP_DATA_SIGNATURE_LIST. */
	Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
			throws RemoteException;

	/** The service side: a Binder that is the interface itself. */
	abstract class Stub extends Binder implements IInAppBillingService {
		private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

		/**
		 * No onTransact here, so calls from another process reach none of the methods, unlike a
		 * generated AIDL Stub.
		 */
		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		/** The interface behind the binder if it lives in this process, else null. */
		public static IInAppBillingService asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface local = obj.queryLocalInterface(DESCRIPTOR);
			// A generated asInterface wraps a binder from another process in a proxy instead of
			// giving null.
			return local instanceof IInAppBillingService ? (IInAppBillingService) local : null;
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
