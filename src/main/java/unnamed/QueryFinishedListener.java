package unnamed;

/**
 * Hears the end of BillingClient.queryInventoryAsync; the inventory is null on failure.
 */
public interface QueryFinishedListener
{
	/**
	 * result describes the outcome of the query that inv reflects.
	 */
	void onQueryInventoryFinished(IabResult result, Inventory inv);
}
