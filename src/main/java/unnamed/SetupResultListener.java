/*
 * Wraps the caller's setup listener: it clears asyncInProgress, sets subscriptionsSupported false
 * only for a failure with response 3, stores or clears lastErrorMessage, and always forwards the
 * result without checking setupDone.
 */
package unnamed;

final class SetupResultListener implements SetupFinishedListener
{
	final SafeBillingHelper helper;
	final SetupFinishedListener listener;
	
	SetupResultListener(final SafeBillingHelper helper, final SetupFinishedListener listener) { this.helper = helper; this.listener = listener; }
	
	@Override
	public final void onIabSetupFinished(IabResult result)
	{
		this.helper.asyncInProgress = false;
		if (result.isFailure())
		{
			if (result.response == 3)
			{ this.helper.subscriptionsSupported = false; }
			else
			{ this.helper.subscriptionsSupported = true; }
			this.helper.lastErrorMessage = result.message;
		}
		else
		{
			this.helper.subscriptionsSupported = true;
			this.helper.lastErrorMessage = null;
		}

		this.listener.onIabSetupFinished(result);
	}
}
