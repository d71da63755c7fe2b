package unnamed;

/**
 * Hears the end of BillingClient.startSetup.
 */
public interface SetupFinishedListener
{
	/**
	 * result carries the outcome of the setup.
	 */
	void onIabSetupFinished(IabResult result);
}
