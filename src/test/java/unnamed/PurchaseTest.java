/*
 * Exercises LicWnd's purchase flow under Robolectric against BillingServiceStandIn, which each
 * test binds through StartApp.Launch.bindBillingService beforehand and whose recorded purchases
 * are cleared afterwards. One test queries the inventory, buys, gets a cancelled result back from
 * the purchase screen, and checks the error text and the empty purchase log. Another seeds a
 * purchase whose signature does not verify and checks that no licence results. The last follows
 * the upgrade entries from MoveAppsWnd to LicWnd.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.vending.billing.BillingServiceStandIn;
import com.lorsaza.gphone.app2sd.wnd.LicWnd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** PRO purchase in LicWnd over Play's billing service (the stand-in, bound as the start command does). */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	private Context app;

	@Before
	public void bindPlay() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Binding before each test lets the window's billing helper be ready once it starts.
		StartApp.Launch.bindBillingService(app);
	}

	@After
	public void forgetPurchases() {
		// Clears seeded purchases so they don't carry into the next test.
		BillingServiceStandIn.clearPurchasesForTest();
	}

	private LicWnd start() {
		LicWnd wnd = Robolectric.buildActivity(LicWnd.class).setup().get();
		// Idling runs posted setup work before the test reads the window.
		shadowOf(Looper.getMainLooper()).idle();
		return wnd;
	}

	@Test
	public void purchaseOfLevel1EndsUnpaidAndTheLogShows() throws Exception {
		LicWnd wnd = start();
		BillingFragment billing = LicWnd.getHelper(wnd);
		assertTrue(billing.isReady());
		assertEquals(View.VISIBLE, wnd.findViewById(ViewIds3.desc_web).getVisibility());

		// the offer shows the store's title, description and price once the inventory is queried
		wnd.onOptionsItemSelected(new RoboMenuItem(ViewIds3.menu_restore_transactions));
		// Polls until the asynchronous inventory query ends; lastErrorMessage staying null means
		// it succeeded.
		BugReportTest.await(() -> !LicWnd.getHelper(wnd).checker.asyncInProgress);
		assertNull(billing.checker.lastErrorMessage);
		// The offer text is read from the WebView's last loadDataWithBaseURL call.
		String offer = shadowOf((WebView) wnd.findViewById(ViewIds3.desc_web)).getLastLoadDataWithBaseURL().data;
		assertTrue(offer, offer.contains("<b>PRO license</b><br>Unlocks the PRO features and removes the ads.<br>$1.99"));

		// Buy: Play's purchase screen starts for a result and comes back cancelled
		View buy = wnd.findViewById(ViewIds3.buy);
		assertTrue(buy.getVisibility() == View.VISIBLE && buy.isEnabled());
		buy.performClick();
		// The purchase is launched through an IntentSender with request code 999999; the shadow
		// records both the request and the matching activity intent.
		ShadowActivity.IntentSenderRequest request = shadowOf(wnd).getLastIntentSenderRequest();
		assertEquals(999999, request.requestCode);
		Intent screen = shadowOf(wnd).getNextStartedActivity();
		// The purchase screen is built from the started intent's class name; it finishes during
		// setup, and its result is handed back to the window by hand.
		Activity play = Robolectric.buildActivity(
				Class.forName(screen.getComponent().getClassName()).asSubclass(Activity.class), screen).setup().get();
		assertTrue(play.isFinishing());
		shadowOf(wnd).callOnActivityResult(request.requestCode, shadowOf(play).getResultCode(),
				shadowOf(play).getResultIntent());
		// The expected text comes from an IabResult built with the user-cancelled code and helper
		// message 17, and it must appear both in the checker and in the status view.
		String cancelled = new IabResult(BillingClient.IABHELPER_USER_CANCELLED, ResponseMessages.getHelperMessage(17)).message;
		assertEquals(cancelled, billing.checker.lastErrorMessage);
		TextView status = (TextView) wnd.findViewById(ViewIds3.desc1);
		assertEquals(cancelled, status.getText().toString());
		// A cancelled purchase leaves no PRO licence and does not clear the cache.
		assertNull(LicWnd.findProLicense(wnd));
		assertFalse(CacheOptions.getInstance().cacheCleared);

		wnd.onOptionsItemSelected(new RoboMenuItem(ViewIds3.menu_purchase_log));
		shadowOf(Looper.getMainLooper()).idle();
		// The log dialog is found by its class's simple name as the tag; with no purchases it
		// shows the no-log message.
		DialogFragment log = (DialogFragment) wnd.getSupportFragmentManager()
				.findFragmentByTag(LicLogDialog.class.getSimpleName());
		assertNotNull(log);
		TextView msg = (TextView) log.getDialog().findViewById(android.R.id.message);
		assertEquals(wnd.getString(StringResources.bl_pref_no_app_log), msg.getText().toString());
	}

	/** A purchase the service reports but whose signature does not verify is not accepted. */
	@Test
	public void restoredPurchaseFailingTheSignatureCheckStaysUnlicensed() throws Exception {
		// The seeded purchase carries a signature that does not verify, so the restore reports an
		// error instead of granting a licence.
		BillingServiceStandIn.addPurchaseForTest("level1",
				"{\"orderId\":\"12999763169054705758.1371079406387615\",\"productId\":\"level1\","
						+ "\"purchaseTime\":1400000000000,\"purchaseState\":0}", "c2lnbmF0dXJl");
		LicWnd wnd = start();
		wnd.onOptionsItemSelected(new RoboMenuItem(ViewIds3.menu_restore_transactions));
		BugReportTest.await(() -> !LicWnd.getHelper(wnd).checker.asyncInProgress);
		assertNotNull(LicWnd.getHelper(wnd).checker.lastErrorMessage);
		assertNull(LicWnd.findProLicense(wnd));
		assertFalse(CacheOptions.getInstance().cacheCleared);
	}

	/** The purchase menu item and the upgrade prompt's Yes open the licence window (PRO is sold in-app). */
	@Test
	public void upgradePromptsLeadToLicWnd() {
		MoveAppsWnd main = Robolectric.buildActivity(MoveAppsWnd.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// Drains the activities started during the main window's setup, so the next read sees only
		// the one the menu starts.
		while (shadowOf(main).getNextStartedActivity() != null) {
		}
		main.onOptionsItemSelected(new RoboMenuItem(ViewIds3.menu_purchase));
		assertEquals(LicWnd.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// show2 shows the upgrade prompt, whose positive button must open LicWnd as well.
		LicenseDialog.show2(main);
		shadowOf(Looper.getMainLooper()).idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(LicWnd.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
