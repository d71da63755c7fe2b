package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * Stand-in for Play services' AdView: an empty FrameLayout that shows no ad and sends nothing.
 * loadAd reports "no fill" (onAdFailedToLoad(ERROR_CODE_NO_FILL)) on the main thread, as the
 * real view does when no ad is served.
 */
public class AdView extends FrameLayout {
	private AdListener adListener;

	public AdView(Context context) {
		super(context);
	}

	/** Nothing is requested, so the unit id is not kept. */
	public void setAdUnitId(String adUnitId) {
	}

	/** Nothing is shown, so the size is not kept. */
	public void setAdSize(AdSize adSize) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/** Loads nothing; the listener hears that no ad came. */
	public void loadAd(AdRequest request) {
		// Unlike Play services, which throws when size or unit id is unset, nothing is checked.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (adListener != null) {
					adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
				}
			}
		});
	}

	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
		adListener = null;
	}
}
