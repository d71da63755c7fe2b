package unnamed;

/**
 * Hears the end of a purchase flow started by BillingClient.launchPurchaseFlow; the licence is
 * null when nothing was bought.
 */
public interface PurchaseFinishedListener
{
	/**
	 * result describes the outcome; info goes with it for a bought item.
	 */
	void onIabPurchaseFinished(IabResult result, License info);
}
