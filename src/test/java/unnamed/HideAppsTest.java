/*
 * Checks the hide window on Robolectric's shadow package manager and supplies helpers that
 * FreezeAppsTest shares. Tests install fake packages with install and register an App-info
 * activity so package: detail intents resolve. They call loadLists after each tab switch, because
 * a tab starts its own list load when shown. They then tap grid cells, answer the explanation
 * dialog, and read started activities and the latest toast. The later tests also leave and return
 * to the window while scans and loaders run, using AppMgrSrvcTest's pump with a condition on the
 * scan service and the tabs' loaders.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;
import com.lorsaza.gphone.app2sd.widget.AppMgrSrvc;
import com.lorsaza.gphone.app2sd.wnd.HideAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Hide apps window (HideAppsWnd): its two tabs list hideable and hidden apps, and a tapped app
 * opens the system App-info screen (after the one-time explanation) with the hide tip; the tutorial
 * runs over it and search filters the shown tab.
 */
@RunWith(RobolectricTestRunner.class)
public class HideAppsTest {

    /**
     * Builds a PackageInfo whose ApplicationInfo carries the given flags and enabled state,
     * installs it into the shadow package manager, and returns it so a caller can add fields such
     * as signatures.
     */
    static PackageInfo install(String pkg, int flags, boolean enabled) {
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        pi.applicationInfo.flags = flags;
        pi.applicationInfo.enabled = enabled;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pi);
        return pi;
    }

    /** The platform's App-info screen, answering ACTION_APPLICATION_DETAILS_SETTINGS. */
    static void installAppDetailsScreen() {
        // Registered under the Settings package with the default category and the package scheme,
        // so an intent with this action and a package: URI resolves to it.
        ComponentName details = new ComponentName("com.android.settings", "com.android.settings.AppDetails");
        IntentFilter filter = new IntentFilter(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("package");
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).addActivityIfNotPresent(details);
        shadowOf(pm).addIntentFilterForActivity(details, filter);
    }

    /** Waits for the app-list load the shown tab started and delivers its result. */
    static void loadLists() throws Exception {
        // The first idle lets the shown tab start its load, get() then blocks on the loader's job
        // until it ends, and the second idle delivers the result on the main thread; with no
        // loader in the cache only the idles run.
        shadowOf(Looper.getMainLooper()).idle();
        PackageSizeLoader loader = App.getInstance().infoCache.loader;
        if (loader != null) {
            loader.job.get();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ManageAllAppsFrg tab(android.support.v4.app.FragmentActivity wnd, String tag) {
        return (ManageAllAppsFrg) wnd.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Taps the first app of the tab's grid. */
    static void tapFirst(ManageAllAppsFrg tab) {
        GridView grid = (GridView) tab.getView().findViewById(ViewIds3.app_grid);
        // The adapter builds a fresh view for position 0, so the tap works before the grid has
        // been laid out; the item id comes from the same adapter.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, grid.getAdapter().getItemId(0));
        // Idling runs what the click posts, so a dialog, started activity or toast can be read
        // next.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String tip() {
        // Reads the text through android.R.id.message, the message view of a standard toast
        // layout.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message))
                .getText().toString();
    }

    @Test
    public void tabsListHideableAndHiddenAppsAndTapOpensAppDetails() throws Exception {
        // hideable: enabled system apps, not platform-signed, no home screen; hidden: disabled by the user
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // Giving android and com.test.platform the same signature makes com.test.platform
        // platform-signed, so it stays off the hideable tab.
        Signature platform = new Signature("0a0b0c");
        install("android", ApplicationInfo.FLAG_SYSTEM, true).signatures = new Signature[] {platform};
        install("com.test.platform", ApplicationInfo.FLAG_SYSTEM, true).signatures = new Signature[] {platform};
        install("com.test.sysapp", ApplicationInfo.FLAG_SYSTEM, true);
        // com.test.launcher is an enabled system app but gets a HOME activity below, which keeps
        // it off the hideable tab.
        install("com.test.launcher", ApplicationInfo.FLAG_SYSTEM, true);
        ComponentName home = new ComponentName("com.test.launcher", "com.test.launcher.Home");
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_MAIN);
        homeFilter.addCategory(Intent.CATEGORY_HOME);
        shadowOf(pm).addActivityIfNotPresent(home);
        shadowOf(pm).addIntentFilterForActivity(home, homeFilter);
        install("com.test.hidden", ApplicationInfo.FLAG_SYSTEM, false);
        pm.setApplicationEnabledSetting("com.test.hidden", PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER, 0);
        // DISABLED, unlike DISABLED_USER, is not a user's choice, so com.test.offbysystem shows on
        // neither tab; com.test.user is not a system app and is not hideable either.
        install("com.test.offbysystem", ApplicationInfo.FLAG_SYSTEM, false);
        pm.setApplicationEnabledSetting("com.test.offbysystem", PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        install("com.test.user", 0, true);
        installAppDetailsScreen();

        // Three counted uses before the window opens are enough for the tutorial to start.
        for (int i = 0; i < 3; i++) {
            PrefWnd.incrementAppUseCount(RuntimeEnvironment.getApplication());
        }

        HideAppsWnd wnd = Robolectric.buildActivity(HideAppsWnd.class).setup().get();
        loadLists();
        // from the third use on, the tutorial's first step covers the window a second after resume
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup decor = (ViewGroup) wnd.getWindow().getDecorView();
        // The ShowcaseView is the decor view's last child, so it is drawn above the window's
        // content.
        assertTrue(decor.getChildAt(decor.getChildCount() - 1) instanceof ShowcaseView);
        // Moving to the second tab starts that tab's own list load, hence the second loadLists.
        HideAppsWnd.getViewPager(wnd).setCurrentItem(1);
        loadLists();
        HideAppsPagerAdapter pages = HideAppsWnd.getPagerAdapter(wnd);
        ManageAllAppsFrg hideable = tab(wnd, pages.fragmentTags.get(0));
        ManageAllAppsFrg hidden = tab(wnd, pages.fragmentTags.get(1));
        assertArrayEquals(new String[] {"com.test.sysapp"}, ManageAllAppsFrg.getPackageNames(hideable));
        assertArrayEquals(new String[] {"com.test.hidden"}, ManageAllAppsFrg.getPackageNames(hidden));
        assertEquals(1, PrefWnd.getHideAppOpenCount(wnd));

        // first tap: the explanation, then App info with the hide tip
        tapFirst(hideable);
        AlertDialog explanation = ShadowAlertDialog.getLatestAlertDialog();
        explanation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent details = shadowOf(wnd).getNextStartedActivity();
        assertEquals(Uri.parse("package:com.test.sysapp"), details.getData());
        assertEquals(wnd.getString(StringResources.hide_app_toast_msg), tip());

        // later taps (here on the hidden tab) go straight to App info
        tapFirst(hidden);
        // No new dialog was made, so the explanation is not shown again.
        assertSame(explanation, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(Uri.parse("package:com.test.hidden"), shadowOf(wnd).getNextStartedActivity().getData());

        // search filters the shown tab and holds the pages still until it is closed
        MenuItem search = shadowOf(wnd).getOptionsMenu().findItem(ViewIds3.menu_search);
        MenuItemCompat.expandActionView(search);
        ((SearchView) MenuItemCompat.getActionView(search)).setQuery("zzz", false);
        GridView grid = (GridView) hidden.getView().findViewById(ViewIds3.app_grid);
        assertEquals(0, grid.getCount());
        assertFalse(HideAppsWnd.getViewPager(wnd).pagingEnabled);
        MenuItemCompat.collapseActionView(search);
        // Closing search brings back the single hidden app.
        assertEquals(1, grid.getCount());
        assertTrue(HideAppsWnd.getViewPager(wnd).pagingEnabled);
    }

    /** One hidden app shown again on its App-info screen leaves the hidden tab when the user comes back. */
    @Test
    public void appShownOnItsDetailsScreenChangesTab() throws Exception {
        AppMgrSrvcTest.releaseWaitingLoaders(); // loaders and the static scan flag of earlier tests: start idle
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        install("com.test.sysapp", ApplicationInfo.FLAG_SYSTEM, true);
        install("com.test.hidden", ApplicationInfo.FLAG_SYSTEM, false);
        pm.setApplicationEnabledSetting("com.test.hidden", PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER, 0);
        installAppDetailsScreen();
        ActivityController<HideAppsWnd> controller = Robolectric.buildActivity(HideAppsWnd.class).setup();
        HideAppsWnd wnd = controller.get();
        loadLists();
        HideAppsWnd.getViewPager(wnd).setCurrentItem(1);
        loadLists();
        HideAppsPagerAdapter pages = HideAppsWnd.getPagerAdapter(wnd);
        ManageAllAppsFrg hideable = tab(wnd, pages.fragmentTags.get(0));
        ManageAllAppsFrg hidden = tab(wnd, pages.fragmentTags.get(1));
        // True once the scan service has stopped and neither tab holds a loader under
        // AppInfoCache.LOADER_ID; pumping until it holds keeps a running scan out of what the tap
        // and the return then check.
        Callable<Boolean> scansDone = () -> !AppMgrSrvc.isRunning()
                && hideable.getLoaderManager().getLoader(AppInfoCache.LOADER_ID) == null
                && hidden.getLoaderManager().getLoader(AppInfoCache.LOADER_ID) == null;
        AppMgrSrvcTest.pump(scansDone);
        tapFirst(hidden);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // App info is started for result; the result delivered below is what the window gets on
        // the user's return.
        IntentForResult details = shadowOf(wnd).getNextStartedActivityForResult();
        // Pausing and stopping models the user leaving for App info before the enabled state
        // changes.
        controller.pause().stop();

        // the user taps Enable there, then comes back
        pm.setApplicationEnabledSetting("com.test.hidden", PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0);
        shadowOf(wnd).receiveResult(details.intent, 0, null);
        controller.restart().resume();
        // The one-second idle lets work the window posts after resuming run before the lists are
        // loaded again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        loadLists();
        // com.test.hidden is enabled now, so the hidden tab is empty and the hideable tab lists it
        // beside com.test.sysapp.
        assertArrayEquals(new String[0], ManageAllAppsFrg.getPackageNames(hidden));
        HideAppsWnd.getViewPager(wnd).setCurrentItem(0);
        loadLists();
        // sorted makes the check independent of the tab's display order.
        assertArrayEquals(new String[] {"com.test.hidden", "com.test.sysapp"},
                MoveAppsTest.sorted(ManageAllAppsFrg.getPackageNames(hideable)));
        // Pumping again lets scans the return asked for end before the test finishes.
        AppMgrSrvcTest.pump(scansDone);
    }

    /** Back in the window while a size loader runs, the tab whose start waits for it opens once on the switch there. */
    @Test
    public void tabStartedLateByARunningLoaderOpensOnce() throws Exception {
        AppMgrSrvcTest.installAll();
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        install("com.test.hidden", ApplicationInfo.FLAG_SYSTEM, false);
        pm.setApplicationEnabledSetting("com.test.hidden", PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER, 0);
        ActivityController<HideAppsWnd> controller = Robolectric.buildActivity(HideAppsWnd.class).setup();
        HideAppsWnd wnd = controller.get();
        loadLists();
        HideAppsWnd.getViewPager(wnd).setCurrentItem(1);
        loadLists();
        HideAppsWnd.getViewPager(wnd).setCurrentItem(0);
        HideAppsPagerAdapter pages = HideAppsWnd.getPagerAdapter(wnd);
        ManageAllAppsFrg hideable = tab(wnd, pages.fragmentTags.get(0));
        // the size load follows the list by 60 ms and waits for the scan that it asks for
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        // A loader is running on the hideable tab at the moment the window is left and resumed.
        assertTrue(hideable.getLoaderManager().hasRunningLoaders());
        controller.pause().stop().restart().resume();
        // Switching to the hidden tab asks it to start while that loader is still running.
        HideAppsWnd.getViewPager(wnd).setCurrentItem(1);
        // Pumps until the scan service has stopped and the hideable tab's loader is gone, so the
        // delayed start of the hidden tab can take place.
        AppMgrSrvcTest.pump(() -> !AppMgrSrvc.isRunning()
                && hideable.getLoaderManager().getLoader(AppInfoCache.LOADER_ID) == null);
        loadLists();
        // A single com.test.hidden entry is the hidden tab's expected list after the delayed
        // start.
        assertArrayEquals(new String[] {"com.test.hidden"}, ManageAllAppsFrg.getPackageNames(tab(wnd, pages.fragmentTags.get(1))));
    }
}
