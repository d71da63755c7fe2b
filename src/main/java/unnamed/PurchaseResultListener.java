/*
 * Wraps a caller's purchase listener so the helper clears asyncInProgress and records the error.
 * On success it adds the purchase to the cached inventory and the purchase database, then forwards
 * the result if setupDone is true.
 */
package unnamed;

final class PurchaseResultListener implements PurchaseFinishedListener
{
	final SafeBillingHelper helper;
	final PurchaseFinishedListener listener;
	
	PurchaseResultListener(final SafeBillingHelper helper, final PurchaseFinishedListener listener) { this.helper = helper; this.listener = listener; }

	@Override
	public final void onIabPurchaseFinished(IabResult result, License info)
	{
		helper.asyncInProgress = false;
		
		// A success code with a null purchase is still handled as a failure here.
		if (result.isFailure() || info == null)
		{ helper.lastErrorMessage = result.message; }
		else
		{
			helper.lastErrorMessage = null;
			
			if (helper.cachedInventory != null)
			{ helper.cachedInventory.addPurchase(info); }
			
			try { PurchaseDatabase db = new PurchaseDatabase(helper.context); db.savePurchase(info); db.database.close(); }
	    	catch (Throwable t) { }
		}
		if (helper.setupDone)
		{ this.listener.onIabPurchaseFinished(result, info); }
	}
}
