/*
 * Checks the freeze window end to end on Robolectric's package manager: the test installs one
 * running and two stopped packages, opens the window, loads each tab's app list, then taps apps
 * and searches. It reuses HideAppsTest's helpers to install packages, load the lists, find tabs by
 * fragment tag, tap the first cell and read the tip toast. Those helpers idle the main looper, so
 * dialogs, started activities and toasts can be read right after each action.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.widget.GridView;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

/**
 * Freeze apps window (FreezeAppsWnd): its two tabs list running and stopped apps, a tapped running
 * app opens the system App-info screen (after the one-time explanation) with the freeze tip, and
 * search filters the shown tab.
 */
@RunWith(RobolectricTestRunner.class)
public class FreezeAppsTest {

    @Test
    public void tabsListRunningAndStoppedAppsAndTapOpensAppDetails() throws Exception {
        HideAppsTest.install("com.test.running", 0, true);
        HideAppsTest.install("com.test.stopped", ApplicationInfo.FLAG_STOPPED, true);
        // A system app with FLAG_STOPPED still belongs on the frozen tab, as the sorted check
        // below shows.
        HideAppsTest.install("com.test.sysstopped", ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_STOPPED, true);
        HideAppsTest.installAppDetailsScreen();

        FreezeAppsWnd wnd = Robolectric.buildActivity(FreezeAppsWnd.class).setup().get();
        // Each tab starts its list load when it is shown, so the list is loaded once for the first
        // tab and again after moving to the second.
        HideAppsTest.loadLists();
        wnd.pager.setCurrentItem(1);
        HideAppsTest.loadLists();
        ManageAllAppsFrg freezable = HideAppsTest.tab(wnd, wnd.pagerAdapter.fragmentTags.get(0));
        ManageAllAppsFrg frozen = HideAppsTest.tab(wnd, wnd.pagerAdapter.fragmentTags.get(1));
        List<String> running = Arrays.asList(ManageAllAppsFrg.getPackageNames(freezable));
        assertTrue(running.contains("com.test.running"));
        assertFalse(running.contains("com.test.stopped") || running.contains("com.test.sysstopped"));
        String[] stopped = ManageAllAppsFrg.getPackageNames(frozen);
        Arrays.sort(stopped);
        assertArrayEquals(new String[] {"com.test.stopped", "com.test.sysstopped"}, stopped);
        // Opening the window once has been counted once.
        assertEquals(1, PrefWnd.getFreezeAppOpenCount(wnd));

        // first tap: the explanation, then App info with the freeze tip; the second goes straight there
        HideAppsTest.tapFirst(freezable);
        AlertDialog explanation = ShadowAlertDialog.getLatestAlertDialog();
        explanation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Uri first = Uri.parse("package:" + running.get(0));
        assertEquals(first, shadowOf(wnd).getNextStartedActivity().getData());
        assertEquals(wnd.getString(StringResources.freeze_app_toast_msg), HideAppsTest.tip());
        HideAppsTest.tapFirst(freezable);
        // assertSame shows the second tap made no new dialog: the explanation appears only on the
        // first tap.
        assertSame(explanation, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(first, shadowOf(wnd).getNextStartedActivity().getData());

        // search filters the shown tab and holds the pages still until it is closed
        MenuItem search = shadowOf(wnd).getOptionsMenu().findItem(ViewIds3.menu_search);
        MenuItemCompat.expandActionView(search);
        ((SearchView) MenuItemCompat.getActionView(search)).setQuery("zzz", false);
        GridView grid = (GridView) frozen.getView().findViewById(ViewIds3.app_grid);
        assertEquals(0, grid.getCount());
        assertFalse(wnd.pager.pagingEnabled);
        MenuItemCompat.collapseActionView(search);
        // Closing search brings back both stopped apps.
        assertEquals(2, grid.getCount());
        assertTrue(wnd.pager.pagingEnabled);
    }
}
