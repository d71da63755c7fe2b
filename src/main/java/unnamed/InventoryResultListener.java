/*
 * Wraps a caller's inventory-query listener so the helper clears asyncInProgress and stores or
 * clears lastErrorMessage first, then forwards the result, but only while setupDone is true.
 */
package unnamed;

final class InventoryResultListener implements QueryFinishedListener
{
	final SafeBillingHelper helper;
	final QueryFinishedListener listener;
	
	InventoryResultListener(final SafeBillingHelper helper, final QueryFinishedListener listener) { this.helper = helper; this.listener = listener; }
	
	@Override
	public final void onQueryInventoryFinished(IabResult result, Inventory inv)
	{
		this.helper.asyncInProgress =false;
		if (result.isFailure())
		{ this.helper.lastErrorMessage = result.message; }
		else
		{ this.helper.lastErrorMessage = null; }
		if (this.helper.setupDone)
		{ this.listener.onQueryInventoryFinished(result, inv); }
	}
}
