/*
 * Drives the clear-all-caches menu of ManageAllAppsWnd. After the app scan fills the info cache,
 * the dialog shows the cache total found; confirming shows a progress dialog and drops stored
 * package sizes. The test then sets post-clear sizes and calls
 * ClearCacheObserver.onRemoveCompleted with the completion broadcast, whose rescan closes the
 * progress dialog, shows a toast and zeroes the totals. The second test opens the manager before
 * any scan, where nothing is offered, then again with the start option set, where the dialog opens
 * unasked.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;
import com.lorsaza.gphone.app2sd.widget.AppMgrSrvc;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Clearing all app caches from the app manager: the dialog with the cache total, the package
 * manager's freeStorageAndNotify, and the refresh its completion broadcast starts.
 */
@RunWith(RobolectricTestRunner.class)
public class ClearCacheTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so tearDown can pause the window; each test must call open before tearDown runs.
     */
    private ActivityController<ManageAllAppsWnd> controller;
    private ManageAllAppsWnd wnd;
    private ManageAllAppsFrg frg;

    @Before
    public void setUp() throws Exception {
        // installAll before each test provides the packages A and B with known sizes.
        AppMgrSrvcTest.installAll();
    }

    @After
    public void tearDown() throws Exception {
        // Waits for AppMgrSrvc to stop so a scan started here cannot run into the next test.
        AppMgrSrvcTest.pump(() -> !AppMgrSrvc.isRunning());
        controller.pause();
    }

    private void open() {
        controller = Robolectric.buildActivity(ManageAllAppsWnd.class).setup();
        wnd = controller.get();
        // The app list fragment sits in the container view; its adapter shows when the list has
        // loaded.
        frg = (ManageAllAppsFrg) wnd.getSupportFragmentManager().findFragmentById(ViewIds3.container);
    }

    private View dialogView() {
        // Idling first lets the dialog fragment committed by the menu click be added before it is
        // looked up by its class-name tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment d = (DialogFragment) wnd.getSupportFragmentManager().findFragmentByTag(ClearCacheDialog.class.getName());
        return d.getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void clearsAllCachesThenShowsNewSizes() throws Exception {
        open();
        // Waits for the adapter and for the scan to have measured A, whose code size is negative
        // until then.
        AppMgrSrvcTest.pump(() -> frg.adapter != null && App.getInstance().infoCache.findEntry(AppMgrSrvcTest.A).codeSize >= 0);

        shadowOf(wnd).clickMenuItem(ViewIds3.menu_clear_cache);
        View dlg = dialogView();
        assertEquals("Clear the caches of all apps?", text(dlg, ViewIds3.msg));
        assertTrue(text(dlg, ViewIds3.internal_cache_size).startsWith("293 KB")); // 300050 B found by the scan
        dlg.findViewById(ViewIds3.btnConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentManager fm = wnd.getSupportFragmentManager();
        assertNotNull(fm.findFragmentByTag("ClearCacheProgressDialog"));
        // Confirming drops A's stored stats, so later sizes must come from a new scan.
        assertNull(AppMgrSrvc.getPackageStats(app, AppMgrSrvcTest.A)); // stored sizes outdated

        // the package manager frees the caches and reports back to the app's observer
        AppMgrSrvcTest.install(AppMgrSrvcTest.A, 5000, 2000, 0, 0);
        AppMgrSrvcTest.install(AppMgrSrvcTest.B, 7000, 100, 0, 0);
        // Reports success as the package manager would; the observer sends the completion
        // broadcast, which starts the rescan.
        new ClearCacheObserver(PendingIntent.getBroadcast(app, 0,
                new Intent("com.lorsaza.gphone.app2sd.ActionClearAppCachesFinished").setPackage(app.getPackageName()),
                PendingIntent.FLAG_UPDATE_CURRENT)).onRemoveCompleted(null, true);
        // Waits until the rescan has stored A's cache as 0.
        AppMgrSrvcTest.pump(() -> App.getInstance().infoCache.findEntry(AppMgrSrvcTest.A).cacheSize == 0);

        assertNull(fm.findFragmentByTag("ClearCacheProgressDialog"));
        assertTrue(ShadowToast.showedToast("App caches cleared."));
        // Index 1 of getCacheStats is the cache total.
        assertEquals(0L, AppMgrSrvc.getCacheStats(app)[1]);
        assertEquals(0, App.getInstance().infoCache.findEntry(AppMgrSrvcTest.B).cacheSize);
    }

    @Test
    public void nothingToClearBeforeAScanThenOfferedWhenTheManagerOpens() throws Exception {
        // the start option: offer clearing when the default window opens and caches are large
        SettingsFragment.getAppPrefs(app).edit().putBoolean("clear_cache_notification", true)
                .putString("default_top_wnd", "app_mgr").commit();
        // First opening: no scan has run, so no cache is known.
        open();
        shadowOf(wnd).clickMenuItem(ViewIds3.menu_clear_cache);
        View dlg = dialogView();
        assertEquals("There is no app cache to clear.", text(dlg, ViewIds3.msg));
        // The confirm button is hidden when there is nothing to clear.
        assertEquals(View.GONE, dlg.findViewById(ViewIds3.btnConfirm).getVisibility());
        dlg.findViewById(ViewIds3.btnCancel).performClick();
        // After cancelling, waits for the scan so the caches are known before reopening.
        AppMgrSrvcTest.pump(() -> frg.adapter != null && App.getInstance().infoCache.findEntry(AppMgrSrvcTest.A).codeSize >= 0);
        controller.pause();

        // Reopening with the option set and caches found shows the dialog without a menu tap.
        open();
        assertEquals("Clear the caches of all apps?", text(dialogView(), ViewIds3.msg));
    }
}
