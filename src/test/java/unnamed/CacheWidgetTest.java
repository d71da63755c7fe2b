/*
 * Tests the cache widget from its host's side. Creating a widget runs onUpdate, which starts
 * AppMgrSrvc; the service's status broadcast switches the widget to the wait text, and running the
 * started service fills in the cache total, free space and update time. A tap opens
 * WidgetMainActivity carrying the widget id and type 0. Refresh and clear-finished broadcasts must
 * start a scan even when a recent update time is stored. StatFs figures are registered per test so
 * free space is predictable.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.lorsaza.gphone.app2sd.widget.AppMgrSrvc;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The cache widget (AppCacheWidget) on its home-screen host: update → scan → "wait" → totals, tap,
 * refresh broadcasts.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheWidgetTest {
    private Application app;
    /**
     * Shadow of the widget manager acting as home-screen host: it creates widgets and inflates
     * their RemoteViews for inspection.
     */
    private ShadowAppWidgetManager host;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        host = shadowOf(AppWidgetManager.getInstance(app));
        // 100 free blocks of the data partition
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 100, 100);
    }

    @After
    public void tearDown() {
        AppMgrSrvc.finishCalculation(app); // the scan flag is static; each test starts idle
    }

    /**
     * Reads a TextView from the host's inflated copy of the widget; fails with an exception if
     * viewId is not a TextView in that layout.
     */
    private String text(int widgetId, int viewId) {
        return ((TextView) host.getViewFor(widgetId).findViewById(viewId)).getText().toString();
    }

    @Test
    public void updateScansShowsWaitThenCacheFreeSpaceAndTime() throws Exception {
        // Four size arguments; the cache assertion below expects the fourth, 3 MiB, to be counted
        // as cache.
        AppMgrSrvcTest.install("test.cachy", 0, 0, 3L * 1024 * 1024, 0);

        int id = host.createWidget(AppCacheWidget.class, AppLayoutIds.widget); // runs onUpdate
        // peek keeps the service intent queued so runStartedService can run it later.
        assertEquals(AppMgrSrvc.class.getName(), shadowOf(app).peekNextStartedService().getComponent().getClassName());

        // the service's "scanning" broadcast (su=1)
        app.sendBroadcast(new Intent(AppMgrSrvc.ActionStatusUpdated).putExtra("su", 1).setPackage(app.getPackageName()));
        // Idling delivers the broadcast to the widget's receiver on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(StringResources.bl_wait), text(id, ViewIds3.cache));
        assertEquals("", text(id, ViewIds3.avail));

        // Runs the queued service synchronously, which stores the stats and updates the widget.
        AppMgrSrvcTest.runStartedService();
        assertTrue(AppMgrSrvc.getLastUpdateTime(app) > 0);
        // Index 1 of getCacheStats is the cache total; at least 3 MiB because other installed
        // packages may add their own cache.
        long cache = (Long) AppMgrSrvc.getCacheStats(app)[1];
        assertTrue(cache >= 3L * 1024 * 1024);
        assertEquals(SizeFormatUtil.formatSize(cache, 2, true), text(id, ViewIds3.cache));
        // Free space is the 100 available blocks registered in setUp times BLOCK_SIZE.
        assertEquals(app.getString(StringResources.widget_avail_space,
                SizeFormatUtil.formatSize(100L * ShadowStatFs.BLOCK_SIZE, 1, true)), text(id, ViewIds3.avail));
        // Only non-empty is checked, since the shown time depends on the clock.
        assertTrue(text(id, ViewIds3.time).length() > 0);

        // tapping the widget opens the pop-up for this widget
        host.getViewFor(id).findViewById(ViewIds3.top).performClick();
        Intent popup = shadowOf(app).getNextStartedActivity();
        assertNotNull(popup);
        assertEquals(WidgetMainActivity.class.getName(), popup.getComponent().getClassName());
        assertEquals(id, popup.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertEquals(0, popup.getIntExtra(WidgetMainActivity.EXTRA_WIDGET_TYPE, -1));
    }

    @Test
    public void refreshAndClearFinishedForceANewScan() {
        // Creating the widget starts a scan; finishing it and clearing started services leaves
        // only what the broadcasts start.
        host.createWidget(AppCacheWidget.class, AppLayoutIds.widget);
        AppMgrSrvc.finishCalculation(app);
        shadowOf(app).clearStartedServices();
        // a fresh scan is stored, so only a forced update scans again
        app.getSharedPreferences("app_mgr_srvc_v2", 0).edit().putLong("ut", System.currentTimeMillis()).commit();
        String[] actions = { "com.lorsaza.gphone.app2sd.widget.ActionRefresh",
                "com.lorsaza.gphone.app2sd.ActionClearAppCachesFinished" };
        // Each action must start AppMgrSrvc; finishing the calculation afterwards resets the
        // static flag before the next action.
        for (String action : actions) {
            app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()));
            shadowOf(Looper.getMainLooper()).idle();
            Intent scan = shadowOf(app).getNextStartedService();
            assertNotNull(action, scan);
            assertEquals(AppMgrSrvc.class.getName(), scan.getComponent().getClassName());
            AppMgrSrvc.finishCalculation(app);
        }
    }
}
