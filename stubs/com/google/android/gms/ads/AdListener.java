package com.google.android.gms.ads;

/**
 * Stand-in for Play services' AdListener: ad events with empty default bodies. Here the only
 * event ever reported is onAdFailedToLoad (no ad is served).
 */
public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}

	public void onAdLeftApplication() {
	}
}
