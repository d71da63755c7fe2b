package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Play services' InterstitialAd: never loads and never shows anything.
 * loadAd reports "no fill" to the listener on the main thread; isLoaded() stays false.
 */
public final class InterstitialAd {
	private AdListener adListener;

	public InterstitialAd(Context context) {
	}

	/** Nothing is requested, so the unit id is not kept. */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/** Loads nothing; the listener hears that no ad came. */
	public void loadAd(AdRequest request) {
		// A missing unit id throws in Play services, not here.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (adListener != null) {
					adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
				}
			}
		});
	}

	public boolean isLoaded() {
		return false;
	}

	/** Shows nothing: no ad is ever loaded. */
	public void show() {
	}
}
