package com.android.vending.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for Play's purchase screen (the target of the BUY_INTENT that BillingServiceStandIn
 * hands out): it ends at once as cancelled by the user (RESULT_CANCELED, RESPONSE_CODE 1), so
 * nothing is ever bought.
 */
public class PurchaseScreenStandIn extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED, new Intent().putExtra(IInAppBillingService.RESPONSE_CODE, 1));
		finish();
	}
}
