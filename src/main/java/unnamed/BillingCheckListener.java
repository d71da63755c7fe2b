/*
 * Handles the end of billing setup for a BillingFragment. On success it verifies the license
 * through the fragment, then refreshes the license screen if a window is attached.
 */
package unnamed;

final class BillingCheckListener implements SetupFinishedListener {
	BillingCheckListener(BillingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onIabSetupFinished(IabResult result) {
		// BillingFragment.onDestroy nulls checker, so a setup result that arrives after
		// destruction is dropped.
		if (null == fragment.checker) {
			return;
		}

		if (null != fragment.activity) {
			if (result.isSuccess()) {
				BillingFragment.verifyLicense(fragment);
			}

			// This refresh also runs when setup fails, so the screen shows the outcome either way.
			fragment.updateLicenseUi();
		}
	}

	final BillingFragment fragment;
}
