/*
 * Wraps the Play Store billing service in a lifecycle of setup, query and purchase. startSetup
 * must run first: it binds the service, and it sets setupDone only after isBillingSupported
 * returns 0. Each query and purchase entry point checks disposed and setupDone before it touches
 * service. queryInventory pages through owned items with queryPurchases and can then add item
 * details with querySkuDetails; every failure goes through failure(), which records queryFailure
 * and builds the BillingException. launchPurchaseFlow stores requestCode, the listener and the
 * item type, and handleActivityResult reads them back when the activity result arrives.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.List;

/**
 * Client of the in-app billing service (API version 3) of the Play Store: binds the service, queries
 * the owned items and their details, runs the purchase flow and checks each purchase's signature with
 * SignatureVerifier against the public key given to the constructor. Messages come from
 * ResponseMessages.
 */
public class BillingClient
{
	public static final String ITEM_TYPE_INAPP = "inapp";

	/**
	 * Passed as the API version to every service call in this class.
	 */
	static final int API_VERSION = 3;

	// Helper result codes (see ResponseMessages)
	static final int IABHELPER_REMOTE_EXCEPTION = -1001;
	static final int IABHELPER_BAD_RESPONSE = -1002;
	static final int IABHELPER_VERIFICATION_FAILED = -1003;
	static final int IABHELPER_SEND_INTENT_FAILED = -1004;
	static final int IABHELPER_USER_CANCELLED = -1005;
	static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;
	static final int IABHELPER_UNKNOWN_ERROR = -1008;

	// Keys of the billing service's bundles and intents
	static final String RESPONSE_CODE = "RESPONSE_CODE";
	static final String RESPONSE_GET_SKU_DETAILS_LIST = "DETAILS_LIST";
	static final String RESPONSE_BUY_INTENT = "BUY_INTENT";
	static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
	static final String RESPONSE_INAPP_SIGNATURE = "INAPP_DATA_SIGNATURE";
	static final String RESPONSE_INAPP_ITEM_LIST = "INAPP_PURCHASE_ITEM_LIST";
	static final String RESPONSE_INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
	static final String RESPONSE_INAPP_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";
	static final String INAPP_CONTINUATION_TOKEN = "INAPP_CONTINUATION_TOKEN";
	static final String GET_SKU_DETAILS_ITEM_LIST = "ITEM_ID_LIST";

	static final String SERVICE_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
	static final String SERVICE_PACKAGE = "com.android.vending";

	/**
	 * Holds the application context, so the client does not keep the caller's activity alive.
	 */
	public Context context;
	/**
	 * Set only in onServiceConnected, after the service reports in-app support; dispose clears it,
	 * and checkSetupDone tests it before each query or purchase.
	 */
	public boolean setupDone;
	/**
	 * Set by dispose; a late onServiceConnected returns early on it, and checkNotDisposed makes
	 * each public operation throw IllegalStateException.
	 */
	public boolean disposed;

	/**
	 * Public key passed to SignatureVerifier.verifyPurchase for every purchase, both from queries
	 * and from the purchase flow.
	 */
	final String signatureBase64;
	/**
	 * Set in onServiceConnected; onServiceDisconnected and dispose set it back to null.
	 */
	IInAppBillingService service;
	ServiceConnection serviceConn; // set while bound

	// The purchase flow in progress
	int requestCode;
	/**
	 * Item type given to launchPurchaseFlow; handleActivityResult uses it to build the License.
	 */
	String purchasingItemType;
	/**
	 * Cleared by notifyPurchase before it is called, and by dispose.
	 */
	PurchaseFinishedListener purchaseListener;

	// Why the last queryInventory failed
	volatile IabResult queryFailure;

	/** Thrown by queryInventory with the failure's result. */
	public static final class BillingException extends Exception
	{
		public final IabResult result;

		BillingException(IabResult result)
		{
			// The exception's message is the result's message, so a logged exception shows the
			// same text as result.message.
			super(result.message);
			this.result = result;
		}
	}

	public BillingClient(Context context, String base64PublicKey)
	{
		this.context = context.getApplicationContext();
		this.signatureBase64 = base64PublicKey;
	}

	public boolean isSetupDone()
	{
		return setupDone;
	}

	/**
	 * Binds the billing service if the Play Store offers it and checks that it supports in-app items;
	 * the listener hears the outcome (response 3, billing unavailable, when there is no such service).
	 */
	public void startSetup(final SetupFinishedListener listener)
	{
		checkNotDisposed();
		// A second startSetup throws instead of binding a second connection.
		if (setupDone)
		{ throw new IllegalStateException(ResponseMessages.getHelperMessage(0)); }

		ServiceConnection conn = new ServiceConnection()
		{
			@Override
			public void onServiceDisconnected(ComponentName name)
			{
				service = null;
			}

			@Override
			public void onServiceConnected(ComponentName name, IBinder binder)
			{
				// A connection that arrives after dispose is ignored, so service stays null.
				if (disposed)
				{ return; }
				service = IInAppBillingService.Stub.asInterface(binder);
				try
				{
					int response = service.isBillingSupported(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP);
					// Any non-zero answer ends setup with that code, setupDone stays false, and
					// the service stays bound until dispose.
					if (response != 0)
					{
						if (listener != null)
						{ listener.onIabSetupFinished(new IabResult(response, ResponseMessages.getHelperMessage(1))); }
						return;
					}
					setupDone = true;
				}
				catch (RemoteException e)
				{
					if (listener != null)
					{ listener.onIabSetupFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION, ResponseMessages.getHelperMessage(2))); }
					return;
				}
				// Success is reported only after setupDone is set, so the listener can query or
				// buy at once.
				if (listener != null)
				{ listener.onIabSetupFinished(new IabResult(0, ResponseMessages.getHelperMessage(3))); }
			}
		};

		Intent serviceIntent = new Intent(SERVICE_ACTION);
		serviceIntent.setPackage(SERVICE_PACKAGE);
		// Resolving the intent first decides whether to bind: with no matching service the
		// listener hears failure at once and serviceConn stays null.
		List<ResolveInfo> services = context.getPackageManager().queryIntentServices(serviceIntent, 0);
		if (services != null && !services.isEmpty())
		{
			// Stored before bindService, so dispose can unbind even when the connection has not
			// arrived yet.
			serviceConn = conn;
			context.bindService(serviceIntent, conn, Context.BIND_AUTO_CREATE);
		}
		else if (listener != null)
		{
			listener.onIabSetupFinished(new IabResult(3, ResponseMessages.getHelperMessage(4)));
		}
	}

	/** Unbinds the service; the client cannot be used afterwards. */
	public void dispose()
	{
		// unbindService needs serviceConn, so it runs before serviceConn is cleared; setting
		// disposed makes a later onServiceConnected do nothing.
		setupDone = false;
		if (serviceConn != null)
		{ context.unbindService(serviceConn); }
		disposed = true;
		serviceConn = null;
		service = null;
		purchaseListener = null;
	}

	/**
	 * Queries the owned in-app items and, if asked, the details of those and of moreItemSkus
	 * (moreSubsSkus, null from every caller, is not used). Only purchases whose signature verifies are
	 * put in the inventory.
	 */
	public Inventory queryInventory(boolean querySkuDetails, List<String> moreItemSkus, List<String> moreSubsSkus) throws BillingException
	{
		// Runs on the caller's thread and makes synchronous binder calls; queryInventoryAsync
		// moves this work to a background thread.
		checkNotDisposed();
		checkSetupDone(ResponseMessages.getHelperMessage(19));
		try
		{
			Inventory inv = new Inventory();
			// Owned items are read first, because querySkuDetails asks for details of the SKUs
			// they added.
			int r = queryPurchases(inv, ITEM_TYPE_INAPP);
			if (r != 0)
			{ throw failure(r, ResponseMessages.getHelperMessage(26)); }
			if (querySkuDetails)
			{
				r = querySkuDetails(ITEM_TYPE_INAPP, inv, moreItemSkus);
				if (r != 0)
				{ throw failure(r, ResponseMessages.getHelperMessage(27)); }
			}
			return inv;
		}
		catch (RemoteException e)
		{ throw failure(IABHELPER_REMOTE_EXCEPTION, ResponseMessages.getHelperMessage(30)); }
	}

	/**
	 * Runs queryInventory (owned in-app items, details of moreSkus if asked) on a background thread;
	 * the listener hears the result on the calling thread.
	 */
	public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreSkus, final QueryFinishedListener listener)
	{
		// The Handler is created on the calling thread, so that thread must have a Looper, and the
		// listener runs on it.
		final Handler handler = new Handler();
		checkNotDisposed();
		checkSetupDone(ResponseMessages.getHelperMessage(20));
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				// Starts as success and is replaced by any failure.
				IabResult result = new IabResult(0, ResponseMessages.getHelperMessage(21));
				Inventory inv = null;
				// Cleared before the query, so a failure left from an earlier query is not
				// reported for this one.
				queryFailure = null;
				try { inv = queryInventory(querySkuDetails, moreSkus, null); }
				catch (BillingException ex) { result = ex.result; }
				catch (RuntimeException ex) { result = new IabResult(IABHELPER_UNKNOWN_ERROR, ex.getMessage()); }
				// If no inventory came back but the result still reads as success, the recorded
				// queryFailure is used, else an unknown error.
				if (inv == null && result.isSuccess())
				{ result = (queryFailure != null) ? queryFailure : new IabResult(IABHELPER_UNKNOWN_ERROR, null); }

				final IabResult finalResult = result;
				final Inventory finalInv = inv;
				// disposed is read on the worker thread when the query ends; nothing is posted
				// when the client is disposed by then or has no listener.
				if (!disposed && listener != null)
				{
					handler.post(new Runnable()
					{
						@Override
						public void run()
						{ listener.onQueryInventoryFinished(finalResult, finalInv); }
					});
				}
			}
		}).start();
	}

	/**
	 * Asks the billing service for the buy intent of the SKU and starts it for a result with the given
	 * request code; handleActivityResult then completes the purchase.
	 */
	public void launchPurchaseFlow(Activity act, String sku, String itemType, int requestCode, PurchaseFinishedListener listener, String extraData)
	{
		checkNotDisposed();
		checkSetupDone(ResponseMessages.getHelperMessage(5));
		IabResult result;
		try
		{
			// extraData goes to getBuyIntent unchanged.
			Bundle buyIntentBundle = service.getBuyIntent(API_VERSION, context.getPackageName(), sku, itemType, extraData);
			int response = getResponseCodeFromBundle(buyIntentBundle);
			// A non-zero code ends the flow here: the listener is called directly and the stored
			// flow fields stay as they were.
			if (response != 0)
			{
				result = new IabResult(response, ResponseMessages.getHelperMessage(7));
				if (listener != null)
				{ listener.onIabPurchaseFinished(result, null); }
				return;
			}
			PendingIntent pendingIntent = buyIntentBundle.getParcelable(RESPONSE_BUY_INTENT);
			// Stored before the intent starts, so handleActivityResult can match the code and find
			// the listener and type; a new launch overwrites an unfinished one.
			this.requestCode = requestCode;
			this.purchaseListener = listener;
			this.purchasingItemType = itemType;
			// With requestCode 10001, for example, only handleActivityResult(10001, ...) does
			// anything; other codes return false.
			act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
		}
		catch (IntentSender.SendIntentException e)
		{
			result = new IabResult(IABHELPER_SEND_INTENT_FAILED, ResponseMessages.getHelperMessage(8));
			if (listener != null)
			{ listener.onIabPurchaseFinished(result, null); }
		}
		catch (RemoteException e)
		{
			result = new IabResult(IABHELPER_REMOTE_EXCEPTION, ResponseMessages.getHelperMessage(9));
			if (listener != null)
			{ listener.onIabPurchaseFinished(result, null); }
		}
	}

	/**
	 * Completes the purchase flow: returns false if the request code is not the flow's, else checks
	 * the returned purchase's signature and tells the flow's listener.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Foreign request codes return false before any state check, so results meant for other
		// code never throw here.
		if (requestCode != this.requestCode)
		{ return false; }
		checkNotDisposed();
		checkSetupDone(ResponseMessages.getHelperMessage(10));

		if (data == null)
		{
			notifyPurchase(new IabResult(IABHELPER_BAD_RESPONSE, ResponseMessages.getHelperMessage(11)), null);
			return true;
		}

		// An intent with no RESPONSE_CODE extra reads as 0 through toResponseCode.
		int responseCode = getResponseCodeFromIntent(data);
		String purchaseData = data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);
		String dataSignature = data.getStringExtra(RESPONSE_INAPP_SIGNATURE);

		// RESULT_OK with code 0 is a purchase, and RESULT_OK with another code passes that code
		// on. RESULT_CANCELED counts as user cancelled, and any other result code as an unknown
		// response.
		if (resultCode == Activity.RESULT_OK && responseCode == 0)
		{
			if (purchaseData == null || dataSignature == null)
			{
				notifyPurchase(new IabResult(IABHELPER_UNKNOWN_ERROR, ResponseMessages.getHelperMessage(12)), null);
				return true;
			}
			License purchase;
			try
			{
				// Parsing comes before verification, so a verification failure can name the SKU
				// and still pass the parsed purchase to the listener.
				purchase = new License(purchasingItemType, purchaseData, dataSignature);
			}
			catch (Exception e)
			{
				notifyPurchase(new IabResult(IABHELPER_BAD_RESPONSE, ResponseMessages.getHelperMessage(14)), null);
				return true;
			}
			if (!SignatureVerifier.verifyPurchase(signatureBase64, purchaseData, dataSignature))
			{
				notifyPurchase(new IabResult(IABHELPER_VERIFICATION_FAILED, ResponseMessages.getHelperMessage(13) + purchase.sku), purchase);
				return true;
			}
			notifyPurchase(new IabResult(0, ResponseMessages.getHelperMessage(15)), purchase);
		}
		else if (resultCode == Activity.RESULT_OK)
		{
			notifyPurchase(new IabResult(responseCode, ResponseMessages.getHelperMessage(16)), null);
		}
		else if (resultCode == Activity.RESULT_CANCELED)
		{
			notifyPurchase(new IabResult(IABHELPER_USER_CANCELLED, ResponseMessages.getHelperMessage(17)), null);
		}
		else
		{
			notifyPurchase(new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, ResponseMessages.getHelperMessage(18)), null);
		}
		return true;
	}

	private void notifyPurchase(IabResult result, License purchase)
	{
		// The listener is cleared before it is called, so a listener that starts a new flow keeps
		// the new listener, and a repeated result reaches no one.
		PurchaseFinishedListener listener = purchaseListener;
		purchaseListener = null;
		if (listener != null)
		{ listener.onIabPurchaseFinished(result, purchase); }
	}

	/** Adds the owned items of the type whose signature verifies; returns a response code. */
	int queryPurchases(Inventory inv, String itemType) throws RemoteException, BillingException
	{
		// A bad signature skips that purchase but is remembered, so valid purchases are still
		// added while the method returns the verification-failed code.
		boolean verificationFailed = false;
		// Null on the first page; each response's continuation token fetches the next page until
		// the token is null or empty.
		String continueToken = null;
		do
		{
			Bundle ownedItems = service.getPurchases(API_VERSION, context.getPackageName(), itemType, continueToken);
			int response = getResponseCodeFromBundle(ownedItems);
			if (response != 0)
			{ return response; }
			// All three lists must be present, although only the data and signature lists are
			// read.
			if (!ownedItems.containsKey(RESPONSE_INAPP_ITEM_LIST)
					|| !ownedItems.containsKey(RESPONSE_INAPP_PURCHASE_DATA_LIST)
					|| !ownedItems.containsKey(RESPONSE_INAPP_SIGNATURE_LIST))
			{ return IABHELPER_BAD_RESPONSE; }

			ArrayList<String> purchaseDataList = ownedItems.getStringArrayList(RESPONSE_INAPP_PURCHASE_DATA_LIST);
			ArrayList<String> signatureList = ownedItems.getStringArrayList(RESPONSE_INAPP_SIGNATURE_LIST);
			// Data and signatures pair by index, so the signature list must be at least as long as
			// the data list.
			for (int i = 0; i < purchaseDataList.size(); ++i)
			{
				String purchaseData = purchaseDataList.get(i);
				String signature = signatureList.get(i);
				if (SignatureVerifier.verifyPurchase(signatureBase64, purchaseData, signature))
				{
					try
					{ inv.addPurchase(new License(itemType, purchaseData, signature)); }
					catch (Exception e)
					{ throw failure(IABHELPER_BAD_RESPONSE, ResponseMessages.getHelperMessage(31)); }
				}
				else
				{
					verificationFailed = true;
				}
			}
			continueToken = ownedItems.getString(INAPP_CONTINUATION_TOKEN);
		}
		while (!TextUtils.isEmpty(continueToken));

		return verificationFailed ? IABHELPER_VERIFICATION_FAILED : 0;
	}

	/** Adds the details of the owned items of the type and of moreSkus; returns a response code. */
	int querySkuDetails(String itemType, Inventory inv, List<String> moreSkus) throws RemoteException, BillingException
	{
		// Owned SKUs of the type come first, then each SKU from moreSkus not already listed. For
		// example, owned [a, b] and moreSkus [b, c] give [a, b, c].
		ArrayList<String> skuList = new ArrayList<String>(inv.getAllOwnedSkus(itemType));
		if (moreSkus != null)
		{
			for (String sku : moreSkus)
			{
				if (!skuList.contains(sku))
				{ skuList.add(sku); }
			}
		}
		// An empty list returns success without a service call.
		if (skuList.isEmpty())
		{ return 0; }

		Bundle querySkus = new Bundle();
		querySkus.putStringArrayList(GET_SKU_DETAILS_ITEM_LIST, skuList);
		Bundle skuDetails = service.getSkuDetails(API_VERSION, context.getPackageName(), itemType, querySkus);
		// A missing details list is an error: the service's code when it is non-zero, else a bad
		// response, since a missing code reads as 0.
		if (!skuDetails.containsKey(RESPONSE_GET_SKU_DETAILS_LIST))
		{
			int response = getResponseCodeFromBundle(skuDetails);
			return (response != 0) ? response : IABHELPER_BAD_RESPONSE;
		}
		for (String json : skuDetails.getStringArrayList(RESPONSE_GET_SKU_DETAILS_LIST))
		{
			try
			{
				SkuDetails d = new SkuDetails(itemType, json);
				// Keyed by productId, so a later entry with the same id replaces an earlier one.
				inv.skuDetailsMap.put(d.productId, d);
			}
			catch (Exception e)
			{ throw failure(IABHELPER_BAD_RESPONSE, ResponseMessages.getHelperMessage(31)); }
		}
		return 0;
	}

	/**
	 * Records the result in queryFailure before returning the exception, which callers then throw.
	 */
	private BillingException failure(int response, String message)
	{
		IabResult result = new IabResult(response, message);
		queryFailure = result;
		return new BillingException(result);
	}

	private void checkNotDisposed()
	{
		if (disposed)
		{ throw new IllegalStateException(ResponseMessages.getHelperMessage(36)); }
	}

	private void checkSetupDone(String operation)
	{
		if (!setupDone)
		{ throw new IllegalStateException(ResponseMessages.getHelperMessage(24) + operation); }
	}

	static int getResponseCodeFromBundle(Bundle b)
	{
		return toResponseCode(b.get(RESPONSE_CODE));
	}

	static int getResponseCodeFromIntent(Intent i)
	{
		Bundle extras = i.getExtras();
		return toResponseCode(extras == null ? null : extras.get(RESPONSE_CODE));
	}

	// A missing code means OK
	private static int toResponseCode(Object o)
	{
		if (o == null)
		{ return 0; }
		// Integer and Long are accepted, and a Long is narrowed by a cast. Any other type throws a
		// RuntimeException, which queryInventoryAsync reports as an unknown error.
		if (o instanceof Integer)
		{ return ((Integer) o).intValue(); }
		if (o instanceof Long)
		{ return (int) ((Long) o).longValue(); }
		throw new RuntimeException("Unexpected type for intent response code: " + o.getClass().getName());
	}
}
