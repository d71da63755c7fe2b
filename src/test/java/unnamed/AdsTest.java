package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;
import com.lorsaza.gphone.base.ga.blCampaignTrackingReceiver;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Ads of the free edition (over the Play-services stand-ins), the analytics hits and the install referrer. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	private final Context app = RuntimeEnvironment.getApplication();

	@After
	public void unlicensed() {
		// The licence flag lives in a singleton, so it is reset here and every later test starts
		// unlicensed.
		CacheOptions.getInstance().cacheCleared = false;
	}

	/** Starts the main window after the given number of uses; returns the ad container shown, or null. */
	private ViewGroup bannerAfterUses(int uses) {
		// commit rather than apply, so the count is stored before the window reads it.
		SettingsFragment.getAppPrefs(app).edit().putInt("app_use_count", uses).commit();
		MoveAppsWnd wnd = Robolectric.buildActivity(MoveAppsWnd.class).setup().get();
		// Runs the work posted during setup before the ad state is checked.
		shadowOf(Looper.getMainLooper()).idle();
		// Ads need more than five uses: 6 enables them and 5 does not.
		assertEquals(uses > 5, AdMobInterstitialProvider.getInstance().isAdEnabled(wnd));
		// The banner may sit in either container; the first visible one is returned.
		for (int id : new int[] { ViewIds3.ad_container, ViewIds3.ad_container_top }) {
			ViewGroup c = (ViewGroup) wnd.findViewById(id);
			if (c.getVisibility() == View.VISIBLE) {
				return c;
			}
		}
		return null;
	}

	@Test
	public void adsOnlyForFreeUnlicensedAfterFiveUses() {
		// Makes the Play services package appear installed for the ad path.
		PackageInfo gms = new PackageInfo();
		gms.packageName = "com.google.android.gms";
		shadowOf(app.getPackageManager()).installPackage(gms);

		assertNull(bannerAfterUses(3));
		ViewGroup banner = bannerAfterUses(6);
		// The AdView is expected as the container's last child.
		assertTrue(banner.getChildAt(banner.getChildCount() - 1) instanceof AdView);

		// the other windows with a banner slot show theirs too
		for (Class<? extends Activity> c : Arrays.asList(PrefWnd.class, ImportActivity.class,
				WidgetCircleConfActivity.class)) {
			Intent start = new Intent(app, c).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 3);
			Activity wnd = Robolectric.buildActivity(c, start).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			ViewGroup slot = (ViewGroup) wnd.findViewById(ViewIds3.ad_container);
			assertTrue(c.getName(), slot.getChildAt(slot.getChildCount() - 1) instanceof AdView);
		}
		// their screens go to the analytics log as hits, with the fixed parameters
		StringBuilder hits = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
			hits.append(item.msg).append('\n');
		}
		for (String screen : new String[] { "/Pref", "/Import", "/WidgetCircleConf" }) {
			// Every screen must log a hit that carries app_version.
			assertTrue(hits.toString(), hits.toString().contains("screen " + screen + " app_version="));
		}
		assertTrue(hits.toString(), hits.toString().contains("app_type=free api_level="));

		// licensed (the state after the licence checks passed): no ads
		CacheOptions.getInstance().cacheCleared = true;
		// Six uses would show ads when unlicensed, so their absence comes from the licence flag
		// alone.
		SettingsFragment.getAppPrefs(app).edit().putInt("app_use_count", 6).commit();
		assertFalse(AdMobInterstitialProvider.getInstance().isAdEnabled(app));
		MoveAppsWnd wnd = Robolectric.buildActivity(MoveAppsWnd.class).setup().get();
		assertEquals(View.GONE, wnd.findViewById(ViewIds3.ad_container).getVisibility());
		assertEquals(View.GONE, wnd.findViewById(ViewIds3.ad_container_top).getVisibility());
	}

	/** Play's INSTALL_REFERRER broadcast: the decoded referrer is stored where LicWnd and the bug report read it. */
	@Test
	public void installReferrerIsStored() {
		// The referrer is URL-encoded: %3D is '=' and %26 is '&', so it reads
		// utm_source=newsletter&utm_medium=email. setPackage limits the broadcast to this app's
		// receiver.
		app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
				.putExtra("referrer", "utm_source%3Dnewsletter%26utm_medium%3Demail"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("newsletter", blCampaignTrackingReceiver.getUtmSource(app));
		assertEquals("email", blCampaignTrackingReceiver.getReferrerParams(app).get("utm_medium"));
	}
}
