/*
 * Headless retained fragment that owns the billing helper for a LicWnd window and is found or
 * added under the tag "iab". onAttach and onDetach track the window, onCreate builds the helper
 * and starts setup with a BillingCheckListener, and onDestroy disposes it. The three listener
 * classes read checker and activity back from this fragment and skip their work when either is
 * null. Each listener ends with updateLicenseUi when a window is attached.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.lorsaza.gphone.app2sd.wnd.LicWnd;

public final class BillingFragment extends BaseFragment {
	/**
	 * Null until onCreate runs with an attached window, and null again after onDestroy; the
	 * listeners read null as meaning the fragment is gone.
	 */
	public SafeBillingHelper checker;
	/**
	 * Set only while attached; the cast in onAttach requires the host activity to be a LicWnd.
	 */
	public LicWnd activity;
	
	public BillingFragment() {
		purchaseCallback = new BillingPurchaseListener(this);
		subscriptionCallback = new BillingSubscriptionListener(this);
	}

	static void verifyLicense(BillingFragment billing) {
		if (null != billing.activity) {
			LicWnd.verifyLicense(billing.activity);
		}
	}

	/**
	 * The add transaction is committed asynchronously. On the first call the returned fragment
	 * therefore has no window or checker yet, and isReady stays false until its onAttach and
	 * onCreate have run.
	 */
	public static BillingFragment getInstance(FragmentActivity activity) {
		FragmentManager fm = activity.getSupportFragmentManager();
		Fragment frag = fm.findFragmentByTag("iab");
		if (null == frag) {
			frag = new BillingFragment();
			fm.beginTransaction().add(frag, "iab").commit();
		}
		return (BillingFragment) frag;
	}

	public final boolean isReady() {
		// True only when a helper exists, its setup has completed and it has not been disposed.
		return null != checker && checker.isSetupDone() && !checker.disposed;
	}

	@Override
	public final void onAttach(Activity act) {
		super.onAttach(act);
		this.activity = (LicWnd) act;
	}

	@Override
	public final void onDetach() {
		this.activity = null;
		super.onDetach();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// A retained instance keeps the checker and its pending callbacks across configuration
		// changes. onCreate and onDestroy then run once for the fragment's real lifetime, not once
		// per rotation.
		setRetainInstance(true);
		super.onCreate(savedInstanceState);
		if (null != activity) {
			// The flag chooses between the helper constructor that takes a fixed string literal
			// and the one-argument constructor.
			if (CacheOptions.getInstance().dirty) {
				checker = new SafeBillingHelper(activity,
						"MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAmGHk+gVwQE28p8cclOTG+4Q8jey+07XiCvCh0/IP1dAbqqEqar5/gN8d4qPqTE9WDWo2TIY+d6hn+M4xj/s05W/bZkQd61/mHVP/itgNxSi/gGgarcuBxU/QyKGTqYid1m/4cRID4eOYEw9DEdUISFL+IcN7YKDTz8O6PxwpJX32ByGAfDSrh6q0IWUiX1AGeLY0Wf6WT7McvTOqzLiNAUNZsUpquRB/OnOO0FRWPVovPgcEXkrDhjgZQAUUnXoeN411Pst9IU/pLbOXxg3a2QUY0/0i4pmAVhONflzJoY7QMakXEsIH1cXGdWyUsCQtD+STG95ViGQKrWKUFOYGuQIDAQAB");
			} else {
				checker = new SafeBillingHelper(activity);
			}
			// Setup finishes later through BillingCheckListener; the refresh right after this
			// shows the not-yet-ready state.
			checker.startSetup(new BillingCheckListener(this));
			updateLicenseUi();
		}
	}

	@Override
	public final void onDestroy() {
		if (null != checker) {
			// The helper is disposed before the field is nulled, so listeners that fire afterwards
			// see null and return.
			checker.dispose();
			checker = null;
		}
		super.onDestroy();
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		updateLicenseUi();
	}

	public final void updateLicenseUi() {
		try {
			// The refresh is skipped when no window is attached or when isActivityGone reports it
			// gone. Any Throwable from the refresh is swallowed, so a failure there never reaches
			// the billing callbacks.
			if (null != activity && !BaseAppActivity.isActivityGone(activity)) {
				LicWnd.updateView(activity);
			}
		} catch (Throwable tr) {
		}
	}

	/**
	 * Inventory results for this callback are delivered to BillingPurchaseListener.
	 */
	public QueryFinishedListener purchaseCallback;
	/**
	 * LicBuyListener passes this to launchPurchaseFlow, so purchase results arrive in
	 * BillingSubscriptionListener.
	 */
	PurchaseFinishedListener subscriptionCallback;
}
