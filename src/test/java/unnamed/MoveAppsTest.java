/*
 * Drives MoveAppsWnd under Robolectric with four packages installed before each test, checking
 * which of its three pages lists each app, how move-all and the selection action mode queue apps
 * and open one details or delete screen at a time, the per-app context menu, and list reloads
 * after package broadcasts. Each test reaches a page through tab, which switches the pager and
 * runs HideAppsTest.loadLists, then acts through menu items, grid taps or simulated activity
 * results. The @After step pumps until the service and every page's size loader have stopped
 * before the window is destroyed.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.lorsaza.gphone.app2sd.widget.AppMgrSrvc;
import com.lorsaza.gphone.app2sd.wnd.AboutWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * Move apps to the SD card: MoveAppsWnd's three tabs, the move queue, the selection mode, the
 * per-app actions and the list refresh on package changes.
 */
@RunWith(RobolectricTestRunner.class)
public class MoveAppsTest {

    /**
     * Registers a package with the shadow package manager and returns it, setting installLocation
     * on both the PackageInfo and its ApplicationInfo. Installing the same name again, as
     * appMovedOnItsDetailsScreenChangesTab does, is relied on to replace the earlier entry with
     * the new flags.
     */
    static PackageInfo install(String pkg, int flags, int installLocation, String... perms) {
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.installLocation = installLocation;
        // An empty varargs becomes null rather than an empty array, so a package given no
        // permissions looks like one that requests none.
        pi.requestedPermissions = perms.length == 0 ? null : perms;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        pi.applicationInfo.flags = flags;
        pi.applicationInfo.installLocation = installLocation;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pi);
        return pi;
    }

    /**
     * Switches the pager to position and returns the page that is current after loading; the lists
     * the first test expects put phone apps on 0, SD-card apps on 1 and not-movable apps on 2.
     * Pages opened earlier keep their fragment, so callers can hold a reference and read its lists
     * later.
     */
    static AppListFragment tab(MoveAppsWnd wnd, int position) throws Exception {
        wnd.pager.setCurrentItem(position);
        HideAppsTest.loadLists();
        return (AppListFragment) wnd.pagerAdapter.getCurrentFragment();
    }

    /**
     * Returns a sorted copy so assertions don't depend on list order; the argument itself is left
     * unchanged.
     */
    static String[] sorted(String[] a) {
        String[] s = a.clone();
        Arrays.sort(s);
        return s;
    }

    /** Opens the app's row: a tap, or the selection toggle while selecting. */
    static void tap(AppListFragment frag, String pkg) {
        // Finds the row whose adapter item equals pkg, builds its view fresh and clicks it through
        // the grid, so the page's item click listener runs as on a real tap; the position is
        // passed as the id as well.
        GridView grid = frag.gridView;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (pkg.equals(grid.getAdapter().getItem(i))) {
                View item = grid.getAdapter().getView(i, null, grid);
                grid.performItemClick(item, i, i);
                return;
            }
        }
        // Fails the test when the package is not on this page's grid.
        throw new AssertionError(pkg + " not listed");
    }

    /**
     * Recreated for each test by installApps and torn down in finishScans.
     */
    ActivityController<MoveAppsWnd> controller;
    MoveAppsWnd wnd;

    @Before
    public void installApps() throws Exception {
        AppMgrSrvcTest.releaseWaitingLoaders(); // loaders and the static scan flag of earlier tests: start idle
        // The four apps land on different pages: auto and boot are on the phone and movable, onsd
        // already carries the external-storage flag, and internal asks for internal-only; boot
        // also requests RECEIVE_BOOT_COMPLETED.
        install("com.test.auto", 0, PackageInfo.INSTALL_LOCATION_AUTO);
        install("com.test.boot", 0, PackageInfo.INSTALL_LOCATION_PREFER_EXTERNAL,
                Manifest.permission.RECEIVE_BOOT_COMPLETED);
        install("com.test.onsd", ApplicationInfo.FLAG_EXTERNAL_STORAGE, PackageInfo.INSTALL_LOCATION_AUTO);
        install("com.test.internal", 0, PackageInfo.INSTALL_LOCATION_INTERNAL_ONLY);
        // Registers the settings app-details activity so intents aimed at it resolve under
        // Robolectric.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(
                new ComponentName("com.android.settings", "com.android.settings.InstalledAppDetails"));
        // setup() drives the window through create, start and resume, so its first page exists
        // before loadLists runs.
        controller = Robolectric.buildActivity(MoveAppsWnd.class).setup();
        wnd = controller.get();
        HideAppsTest.loadLists();
    }

    /**
     * Runs the size scans that the window asked for, as the system would, until no page's size
     * loader is left (a late one would start a scan in the next test).
     */
    @After
    public void finishScans() throws Exception {
        // The lifecycle is ended only after the pump condition holds, so no page is destroyed
        // while its loader still waits on a scan.
        AppMgrSrvcTest.pump(() -> !AppMgrSrvc.isRunning() && !sizeLoaderRunning());
        controller.pause().stop().destroy();
    }

    /**
     * Checks the three pager pages by their fragment tags; a page not created yet has no fragment
     * and counts as idle. A page counts as busy while its loader manager still holds a loader
     * under AppInfoCache.LOADER_ID.
     */
    boolean sizeLoaderRunning() {
        for (int i = 0; i < 3; i++) {
            Fragment page = wnd.getSupportFragmentManager().findFragmentByTag(wnd.pagerAdapter.fragmentTags.get(i));
            if (page != null && page.getLoaderManager().getLoader(AppInfoCache.LOADER_ID) != null) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void tabsListAppsByLocationAndMoveAllOpensEachInTurn() throws Exception {
        // Opening pages 1 and 2 first creates their fragments, so all three lists are loaded
        // before page 0 is made current again.
        AppListFragment sd = tab(wnd, 1);
        AppListFragment nomove = tab(wnd, 2);
        AppListFragment phone = tab(wnd, 0);
        assertArrayEquals(new String[] {"com.test.auto", "com.test.boot"}, sorted(phone.movableApps));
        assertArrayEquals(new String[] {"com.test.onsd"}, sd.movableApps);
        assertTrue(Arrays.asList(nomove.movableApps).contains("com.test.internal"));
        assertFalse(Arrays.asList(nomove.movableApps).contains("com.test.auto"));
        // The grid shows the same two apps as the movable list.
        assertEquals(2, phone.gridView.getAdapter().getCount());

        // move all: the dialog queues the movable apps; each opens in turn, the next on return
        wnd.onOptionsItemSelected(new RoboMenuItem(ViewIds3.menu_move_all));
        HideAppsTest.loadLists();
        // Confirming the move-all dialog queues the apps, and the first one's screen starts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HideAppsTest.loadLists();
        ShadowActivity shadow = shadowOf(wnd);
        String[] opened = new String[2];
        // Two queued apps give exactly two requests; each simulated result lets the window start
        // the next, and the order between the apps is not fixed, hence the sort below.
        for (int i = 0; i < 2; i++) {
            IntentForResult next = shadow.getNextStartedActivityForResult();
            // The mask keeps the low 16 bits, where the request code sits when a support fragment
            // starts the activity.
            assertEquals(10000, next.requestCode & 0xffff);
            Intent intent = next.intent;
            // boot requests a boot permission, so it goes to PackageActionActivity with naf 0x20
            // and its package as the data URI's host; an app without that is named in the pkg
            // extra of the details intent.
            if (intent.getComponent().getClassName().equals(PackageActionActivity.class.getName())) {
                // an app with permission flags first gets the not-movable page
                assertEquals(0x20, intent.getIntExtra("naf", 0));
                opened[i] = intent.getData().getHost();
            } else {
                opened[i] = intent.getStringExtra("pkg");
            }
            shadow.receiveResult(intent, 0, null);
            HideAppsTest.loadLists();
        }
        assertArrayEquals(new String[] {"com.test.auto", "com.test.boot"}, sorted(opened));
        // After the second result nothing else starts, and the page's queue is cleared to null.
        assertNull(shadow.getNextStartedActivityForResult());
        assertNull(phone.appsToMove);
    }

    @Test
    public void appMovedOnItsDetailsScreenChangesTab() throws Exception {
        AppListFragment sd = tab(wnd, 1);
        AppListFragment phone = tab(wnd, 0);
        // A tap on a phone app opens its details screen; pausing and stopping the window stands
        // for that screen coming to the front.
        tap(phone, "com.test.auto");
        controller.pause().stop();
        IntentForResult details = shadowOf(wnd).getNextStartedActivityForResult();
        assertEquals("com.test.auto", details.intent.getStringExtra("pkg"));
        // the hint telling which button to tap stays up while the details screen is in front
        Toast hint = ShadowToast.getLatestToast();
        assertEquals(wnd.getString(StringResources.move_to_sd_toast),
                ((TextView) hint.getView().findViewById(android.R.id.message)).getText().toString());
        // The clock moves three seconds while the window is stopped, and the hint must not have
        // been cancelled meanwhile.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertFalse(shadowOf(ShadowToast.getLatestToast()).isCancelled());

        // the user taps "Move to SD card" there, then comes back: the hint ends
        install("com.test.auto", ApplicationInfo.FLAG_EXTERNAL_STORAGE, PackageInfo.INSTALL_LOCATION_AUTO);
        shadowOf(wnd).receiveResult(details.intent, 0, null);
        // Restart and resume bring the window back to the front, and this return is what cancels
        // the toast.
        controller.restart().resume();
        assertTrue(shadowOf(ShadowToast.getLatestToast()).isCancelled());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        HideAppsTest.loadLists();
        assertArrayEquals(new String[] {"com.test.boot"}, phone.movableApps);
        // Switching to page 1 reloads it, so its list picks up the moved app.
        tab(wnd, 1);
        assertArrayEquals(new String[] {"com.test.auto", "com.test.onsd"}, sorted(sd.movableApps));
    }

    /** Taps an item of the page's running action mode (its menu am_move_apps_wnd). */
    static void actionItem(AppListFragment frag, int id) {
        // The field frameworkMode of the page's actionMode holds the android.view.ActionMode whose
        // menu has the items; performIdentifierAction returns false for an id not in that menu,
        // which fails the assertion.
        android.view.ActionMode mode = ReflectionHelpers.getField(frag.actionMode, "frameworkMode");
        assertTrue(mode.getMenu().performIdentifierAction(id, 0));
    }

    @Test
    public void selectedAppsAreQueuedFromTheActionMode() throws Exception {
        AppListFragment phone = tab(wnd, 0);
        // The select-apps menu item starts the action mode on the current page.
        wnd.onOptionsItemSelected(new RoboMenuItem(ViewIds3.menu_select_apps));
        assertNotNull(phone.actionMode);
        tap(phone, "com.test.auto");
        tap(phone, "com.test.boot");
        // A second tap on boot unchecks it, leaving only auto checked.
        tap(phone, "com.test.boot");
        assertEquals(Arrays.asList("com.test.auto"), ((AppListAdapter) phone.adapter).getCheckedPackages());
        // Sharing builds a text holding a details?id= link and leaves the selection running.
        actionItem(phone, ViewIds3.menu_share);
        Intent share = shadowOf(wnd).getNextStartedActivity();
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.test.auto"));
        assertNotNull(phone.actionMode);

        // Moving the selection ends the action mode and opens auto's details, leaving an empty
        // queue rather than null while that screen is open.
        actionItem(phone, ViewIds3.menu_move_all);
        HideAppsTest.loadLists();
        assertNull(phone.actionMode);
        IntentForResult details = shadowOf(wnd).getNextStartedActivityForResult();
        assertEquals("com.test.auto", details.intent.getStringExtra("pkg"));
        assertEquals(0, phone.appsToMove.size());

        // unchecking the last selected app ends the selection
        wnd.onOptionsItemSelected(new RoboMenuItem(ViewIds3.menu_select_apps));
        // Checking then unchecking boot leaves nothing selected.
        tap(phone, "com.test.boot");
        tap(phone, "com.test.boot");
        assertNull(phone.actionMode);

        // uninstall: each selected app is deleted in turn (request 10001)
        wnd.onOptionsItemSelected(new RoboMenuItem(ViewIds3.menu_select_apps));
        // Select all checks both phone apps, and uninstall then turns them into delete requests
        // one after another.
        actionItem(phone, ViewIds3.menu_select_all);
        actionItem(phone, ViewIds3.menu_uninstall);
        String[] deleted = new String[2];
        for (int i = 0; i < 2; i++) {
            IntentForResult delete = shadowOf(wnd).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_DELETE, delete.intent.getAction());
            assertEquals(10001, delete.requestCode & 0xffff);
            // The package name is the scheme-specific part of each ACTION_DELETE intent's package:
            // URI.
            deleted[i] = delete.intent.getData().getSchemeSpecificPart();
            shadowOf(wnd).receiveResult(delete.intent, 0, null);
        }
        assertArrayEquals(new String[] {"com.test.auto", "com.test.boot"}, sorted(deleted));
        // Once both delete results are back, the queue is null again.
        assertNull(phone.appsToMove);
    }

    @Test
    public void contextMenuActionsOpenTheirScreens() throws Exception {
        AppListFragment phone = tab(wnd, 0);
        // Gives auto a launcher activity so its menu shows open and share; boot gets none.
        ComponentName main = new ComponentName("com.test.auto", "com.test.auto.Main");
        shadowOf(wnd.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(wnd.getPackageManager()).addIntentFilterForActivity(main, launcher);
        // This menu is built once and reused for several actions; entries whose state changes are
        // read from a newly built menu.
        ContextMenuBuilder menu = menuFor(phone, "com.test.auto");
        ShadowActivity shadow = shadowOf(wnd);

        menu.performIdentifierAction(ViewIds3.menu_market, 0);
        assertEquals(Uri.parse("market://details?id=com.test.auto"), shadow.getNextStartedActivity().getData());
        menu.performIdentifierAction(ViewIds3.menu_details, 0);
        IntentForResult details = shadow.getNextStartedActivityForResult();
        // The details request is compared without the low-16-bit mask, so it must carry exactly
        // 10000.
        assertEquals(10000, details.requestCode);
        assertEquals("com.test.auto", details.intent.getStringExtra("pkg"));
        menu.performIdentifierAction(ViewIds3.menu_uninstall, 0);
        IntentForResult delete = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_DELETE, delete.intent.getAction());
        assertEquals(10001, delete.requestCode & 0xffff);
        menu.performIdentifierAction(ViewIds3.menu_open, 0);
        assertEquals(main, shadow.getNextStartedActivity().getComponent());
        menu.performIdentifierAction(ViewIds3.menu_share, 0);
        Intent share = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.test.auto"));
        // Ignoring flips the stored state; a new menu for the app then titles the entry with the
        // remove wording, and choosing it again clears the flag.
        menu.performIdentifierAction(ViewIds3.menu_ignore, 0);
        assertTrue(PrefWnd.isIgnored(wnd, "com.test.auto"));
        assertEquals(wnd.getString(StringResources.menu_ignore_remove),
                menuFor(phone, "com.test.auto").findItem(ViewIds3.menu_ignore).getTitle().toString());
        menuFor(phone, "com.test.auto").performIdentifierAction(ViewIds3.menu_ignore, 0);
        assertFalse(PrefWnd.isIgnored(wnd, "com.test.auto"));
        // auto requests no permissions, so its menu hides the not-movable entry.
        assertFalse(menu.findItem(ViewIds3.menu_no_app2sd).isVisible());
        // no launcher activity: no open or share entry
        assertFalse(menuFor(phone, "com.test.boot").findItem(ViewIds3.menu_open).isVisible());

        // the app with a boot receiver has the why-not-movable page
        menuFor(phone, "com.test.boot").performIdentifierAction(ViewIds3.menu_no_app2sd, 0);
        Intent about = shadow.getNextStartedActivity();
        assertEquals(AboutWnd.class.getName(), about.getComponent().getClassName());
        assertEquals(0x20, about.getIntExtra("naf", 0));
    }

    /**
     * Builds a context menu for the app's row the way a long press would, passing an
     * AdapterContextMenuInfo at its position to a new ContextMenuListener for the page, so each
     * call yields a fresh menu reflecting the current state.
     */
    static ContextMenuBuilder menuFor(AppListFragment frag, String pkg) {
        GridView grid = frag.gridView;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (pkg.equals(grid.getAdapter().getItem(i))) {
                View item = grid.getAdapter().getView(i, null, grid);
                ContextMenuBuilder menu = new ContextMenuBuilder(frag.getActivity());
                new ContextMenuListener(frag).onCreateContextMenu(menu, grid,
                        new AdapterView.AdapterContextMenuInfo(item, i, i));
                return menu;
            }
        }
        // Fails the test when the package is not on this page's grid.
        throw new AssertionError(pkg + " not listed");
    }

    @Test
    public void packageBroadcastsReloadTheOpenList() throws Exception {
        AppListFragment phone = tab(wnd, 0);
        // The package is installed before the broadcast so that the reload finds it.
        install("com.test.added", 0, PackageInfo.INSTALL_LOCATION_AUTO);
        wnd.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.test.added")));
        // Three seconds of clock let any delayed reload after the broadcast run before the lists
        // are loaded.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        HideAppsTest.loadLists();
        assertArrayEquals(new String[] {"com.test.added", "com.test.auto", "com.test.boot"},
                sorted(phone.movableApps));

        // The package is removed from the package manager first and then announced; the shared
        // info cache must drop its entry and the list shrinks to two.
        shadowOf(wnd.getPackageManager()).removePackage("com.test.boot");
        wnd.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.test.boot")));
        HideAppsTest.loadLists();
        assertNull(App.getInstance().infoCache.findEntry("com.test.boot"));
        assertArrayEquals(new String[] {"com.test.added", "com.test.auto"}, sorted(phone.movableApps));
    }

    /** Back in the window while a size loader runs, the tab whose start waits for it opens once on the switch there. */
    @Test
    public void tabStartedLateByARunningLoaderOpensOnce() throws Exception {
        // Opening page 1 and returning to 0 leaves page 1 created but not current.
        tab(wnd, 1);
        tab(wnd, 0);
        // the size load follows the list by 60 ms and waits for the scan that it asks for
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        assertTrue(sizeLoaderRunning());
        // A full stop and restart cycle happens while that loader is still held.
        controller.pause().stop().restart().resume();
        assertArrayEquals(new String[] {"com.test.onsd"}, tab(wnd, 1).movableApps);
    }

    /** Without multi-select, the menu offers move all on the movable tabs but not on the not-movable one. */
    @Test
    public void moveAllIsOfferedOnlyOnMovableTabs() throws Exception {
        tab(wnd, 2);
        // The options menu is rebuilt after each switch so its visibility follows the current
        // page.
        wnd.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(wnd).getOptionsMenu().findItem(ViewIds3.menu_move_all).isVisible());
        tab(wnd, 0);
        wnd.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(wnd).getOptionsMenu().findItem(ViewIds3.menu_move_all).isVisible());
    }
}
