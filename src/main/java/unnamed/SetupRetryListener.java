/*
 * Chains setup into an inventory query: after a successful setup with setupDone set, it queries
 * without SKU details; otherwise the query listener gets the setup result and a null inventory.
 */
package unnamed;

public final class SetupRetryListener implements SetupFinishedListener
{
	final SafeBillingHelper helper;
	final QueryFinishedListener listener;
	
	public SetupRetryListener(final SafeBillingHelper helper, final QueryFinishedListener listener) { this.helper = helper; this.listener = listener; }

	@Override
	public final void onIabSetupFinished(IabResult result) 
	{
		if (helper.setupDone && result.isSuccess())
		{
			try { helper.queryInventoryAsync(false, null, listener); }
			catch (Throwable t) { listener.onQueryInventoryFinished(new IabResult(-1008, t.getMessage()), null); }
		}
		else { listener.onQueryInventoryFinished(result, null); } 
	}
}
