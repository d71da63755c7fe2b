/*
 * Wraps a billing client so its operations report failures through listeners or return values
 * instead of throwing, and keeps a local record of purchases. Each async start sets
 * asyncInProgress and passes the caller's listener to a wrapper that clears the flag and stores
 * lastErrorMessage. If the start itself throws, the flag is cleared and the caller gets a -1008
 * result at once. queryInventory caches its result and reconciles it with the purchase database.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public final class SafeBillingHelper extends BillingClient
{
	boolean subscriptionsSupported;

	//Whether an asynchronous operation is in progress.
	public boolean asyncInProgress;

	//	Error message of the last occurred error
	public String lastErrorMessage;

	//	Cached inventory
	public Inventory cachedInventory;

	/**
	 * The key built from an embedded string and a string resource becomes the base64PublicKey
	 * argument of the two-argument constructor.
	 */
	public SafeBillingHelper(Context context)
	{ this(context, HashHelper.decryptString("JAIeBGh1CAVxckkRN3IHWg8IJ2d1aRdzYAwRKnohKgkwM252XxNxZEE1AX1QDjw0JQ5uTy8FVEw-KV0xPDpvTQpBbBt9cV45Lw9RKh4xNG9tEwN0ZlUuMA8kIXMaBWcDASMHGVc4IAkXBAV2WmBAbRZlQFtuDldTPAApKl1RYBpxRUEzAFgRMzsOCWJdSDsGERcsCxAdLQMqMn9ZCG1mE30RVkwwBH0RM2hRUDdrRxMlCAxRPgBpNRx-S3B9W0liXV0SPQNgUX1OWnBcU1NhD3c0IA8YM2R2", context.getString(ResourceIds3.iab_key))); }

	public SafeBillingHelper(Context context, String base64PublicKey) { super(context, base64PublicKey); }
	
	public final boolean isSubscriptionSupported() { return (this.setupDone && this.subscriptionsSupported); }
	
	@Override
	public final void dispose()
	{
		try { super.dispose(); }
		catch (Throwable t) { }
	}
	
	@Override
	public final void startSetup(SetupFinishedListener listener)
	{
		this.asyncInProgress = true;
		try { super.startSetup(new SetupResultListener(this, listener)); }
		catch (Throwable t) { this.asyncInProgress = false; listener.onIabSetupFinished(new IabResult(-1008, t.getMessage())); }
	}

	@Override
	public final Inventory queryInventory(boolean querySkuDetails, List<String> moreItemSkus, List<String> moreSubsSkus)
	{
    	Inventory inv = null;
    	
		// If the query throws, null is returned and cachedInventory keeps its previous value.
		try { inv = super.queryInventory(querySkuDetails, moreItemSkus, moreSubsSkus); }
    	catch (Throwable t) { return inv; }
    	
    	//Cache inventory
		this.cachedInventory = inv;
    	
    	try
		{
    		//Checking local transactions
    		PurchaseDatabase db = new PurchaseDatabase(this.context);
    		
    		Cursor cursor = db.queryPurchases(null);
    		if (cursor != null)
			{
				if (cursor.moveToFirst())
				{
					do
					{
						License license = db.readLicense(cursor);
						//Local purchases missing from the queried inventory are marked as refunded
						if (license != null && license.purchaseState == 0 && !inv.purchaseMap.containsKey(license.sku))
						{
							// A stored purchase in state 0 that is missing from the fresh
							// inventory is kept with state 2, so it still appears in the result
							// and in the rewritten table.
							license.purchaseState = 2;
							inv.addPurchase(license);
						}
					} while (cursor.moveToNext());
				}
				cursor.close();
			}
    		// The table is emptied and then refilled from the merged inventory, so afterwards it
    		// mirrors the inventory, including the entries marked above.
    		db.clearPurchases();

    		for (License pUploaded : inv.getAllPurchases())
    		{ db.savePurchase(pUploaded); } db.database.close();
		}
    	catch (Throwable t) { }
    	return inv;
	}

	@Override
	public final void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreSkus, final QueryFinishedListener listener)
	{
		this.asyncInProgress = true;
		try { super.queryInventoryAsync(querySkuDetails, moreSkus, new InventoryResultListener(this, listener)); }
		catch (Throwable t) { this.asyncInProgress = false; listener.onQueryInventoryFinished(new IabResult(-1008, t.getMessage()), null); }
	}

	@Override
	public final void launchPurchaseFlow(Activity act, String sku, String itemType, int requestCode, PurchaseFinishedListener listener, String extraData)
	{
		this.asyncInProgress = true;
		try { super.launchPurchaseFlow(act, sku, itemType, requestCode, new PurchaseResultListener(this, listener), extraData); }
		catch (Throwable t) { this.asyncInProgress = false; listener.onIabPurchaseFinished(new IabResult(-1008, t.getMessage()), null); }
	}
	
	/**
	 * States other than 0, 1 and 2 give "unknown:" followed by the number; for example, 5 gives
	 * "unknown:5".
	 */
	public static String getPurchaseStateName(License p)
	{
		String name = "";
		switch (p.purchaseState)
		{
			case 0: name = "purchased"; break;
			case 1: name = "canceled"; break;
			case 2: name = "refunded"; break;
			default: name = "unknown:" + p.purchaseState; break;
		}
		return name;
	}

	private static Long cutoffTimeMillis = null;

	/**
	 * Checks only the form of orderId, not any signature. An empty ID fails and an older purchase
	 * passes. Otherwise, whether the first four characters hash to a stored digest chooses one of
	 * two length rules, and any exception gives false.
	 */
	public static boolean isPurchaseValid(License p)
	{
		try
		{
			String orderId = p.orderId;
			if (TextUtils.isEmpty(orderId))
			{ return false; }

			//Purchases made before 2013-01-01 are accepted without further checks
			long purchaseTime = p.purchaseTime;
			if (cutoffTimeMillis == null)
			{ cutoffTimeMillis = (new GregorianCalendar(2013, 0, 1, 0, 0)).getTimeInMillis(); }
			if (purchaseTime < cutoffTimeMillis)
			{ return true; }

			boolean hasSegments = (orderId.indexOf('-') >= 0);

			//Check whether the order ID prefix matches the expected hash
			boolean isPlayOrderID = false;
			if (orderId.length() > 4)
			{
				// Only IDs longer than four characters can take this path; shorter ones go to the
				// length checks below, which they always fail.
				String prefix = orderId.substring(0, 4).toLowerCase(Locale.US);
				if ("9FF349F5EFE6F719C1F143B0CAA9C082".equals(HashHelper.md5HexOfString(Context.class.getSimpleName() + prefix)))
				{ isPlayOrderID = true; }
			}

			if (isPlayOrderID)
			{
				// The part before the first '.' found at or after index 4 (or the whole ID if
				// there is none) must be 24 characters when the ID contains '-', or 20 when it
				// does not.
				int toIndex = orderId.indexOf('.', 4);
				if (toIndex < 0)
				{ toIndex = orderId.length(); }
				else
				{ toIndex = orderId.substring(0, toIndex).length(); }

				if ((hasSegments && toIndex != 24) || (!hasSegments && toIndex != 20))
				{ return false; }
			}
			else
			{
				//Remove anything from the last ".." on, if present
				int index = orderId.lastIndexOf("..");
				if (index >= 0)
				{ orderId = orderId.substring(0, index); }

				if ((hasSegments && orderId.length() != 41) || (!hasSegments && orderId.length() != 37))
				{ return false; }

				// The text before the first '.' is hashed with a fixed class name and must match
				// the stored digest; an ID without a '.' fails.
				index = orderId.indexOf('.');
				if (index < 0)
				{ return false; }

				if (!"3AE9ACE749584999358B856904F8996E".equals(HashHelper.md5HexOfString(orderId.substring(0, index) + Context.class.getSimpleName())))
				{ return false; }
			}

			return true;
		}
		catch (Throwable t)
		{ }
		return false;
	}
}
