package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Play services analytics' CampaignTrackingReceiver: receives the install referrer
 * broadcast and sends nothing.
 */
public class CampaignTrackingReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
