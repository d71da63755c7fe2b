/*
 * Exercises the all-apps manager window over AppMgrSrvcTest's three installed packages and a data
 * partition registered with ShadowStatFs. setUp builds the window and calls AppMgrSrvcTest.pump
 * until the list holds three apps and the cache has a size for package A. tearDown pumps until the
 * scan service stops and then pauses the window. findViews must run again after every recreate,
 * because the window, fragment and grid are then new objects. rows() lays the grid out and must
 * run before click, which takes a child view by list position.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;
import com.lorsaza.gphone.app2sd.widget.AppMgrSrvc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app manager: ManageAllAppsWnd lists all apps with the sizes the scan service found, sorts,
 * selects several and uninstalls them one after another, and runs the per-app actions.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageAppsTest {
    /**
     * The app's own package, one of the three listed apps.
     */
    static final String OWN = "com.lorsaza.gphone.app2sd";
    private ActivityController<ManageAllAppsWnd> controller;
    private ManageAllAppsWnd wnd;
    private ManageAllAppsFrg frg;
    private GridView grid;

    @Before
    public void setUp() throws Exception {
        AppMgrSrvcTest.installAll();
        // 1000 blocks in all with 400 free and 400 available, which the storage gauge below reads.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 400, 400);
        controller = Robolectric.buildActivity(ManageAllAppsWnd.class).setup();
        findViews();
        // Three rows and a code size of at least zero for package A are the state every test
        // starts from.
        AppMgrSrvcTest.pump(() -> frg.adapter != null && frg.adapter.getCount() == 3
                && App.getInstance().infoCache.findEntry(AppMgrSrvcTest.A).codeSize >= 0);
    }

    /** Runs a scan still asked for, as the system would, and leaves the window. */
    @After
    public void tearDown() throws Exception {
        AppMgrSrvcTest.pump(() -> !AppMgrSrvc.isRunning());
        controller.pause();
    }

    /** "package size-text" of each shown cell, in list order. */
    private List<String> rows() {
        // Measuring and laying out the grid at 1080 × 1920 px makes it create its child cells;
        // without this getChildCount would be 0 and no row could be read.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Each cell carries its GridViewHolder as tag, holding the app and the size text.
            GridViewHolder h = (GridViewHolder) grid.getChildAt(i).getTag();
            rows.add(h.appInfo.packageName + " " + h.sizeView.getText());
        }
        return rows;
    }

    private void click(String pkg) {
        // The position comes from the fragment's package order, which lines up with the grid's
        // children only after rows() has laid them out; the position doubles as the item id.
        int pos = Arrays.asList(ManageAllAppsFrg.getPackageNames(frg)).indexOf(pkg);
        grid.performItemClick(grid.getChildAt(pos), pos, pos);
    }

    static ListView findList(View v) {
        // Depth-first search for the first ListView in the view tree; null when there is none.
        if (v instanceof ListView) {
            return (ListView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = findList(((ViewGroup) v).getChildAt(i));
            if (l != null) {
                return l;
            }
        }
        return null;
    }

    @Test
    public void listsAllAppsWithScannedSizesAndSorts() throws Exception {
        // total sizes (code + data + cache) as the scan stored them; labels are §9.1-scrambled,
        // so the first order (by label, sizes still unknown) is not checked
        assertEquals(new HashSet<>(Arrays.asList(OWN + " 1,000 B", "test.app.a 299.8 KB", "test.app.b 6.98 KB")),
                new HashSet<>(rows()));
        assertEquals("3", ((TextView) wnd.findViewById(ViewIds3.num_of_apps)).getText().toString());
        // storage gauge of the data partition: 600 of 1000 blocks of 4 KB used
        assertEquals("2.3MB / 3.9MB", ((TextView) frg.getView().findViewById(ViewIds3.mem_info)).getText().toString());

        shadowOf(wnd).clickMenuItem(ViewIds3.menu_sort);
        shadowOf(Looper.getMainLooper()).idle();
        // The sort choices live in the SortDialog fragment's dialog, so findList searches that
        // dialog window's decor view for the list.
        ListView choices = findList(((android.support.v4.app.DialogFragment) wnd.getSupportFragmentManager()
                .findFragmentByTag("SortDialog")).getDialog().getWindow().getDecorView());
        choices.performItemClick(null, 2, 2); // cache size
        AppMgrSrvcTest.pump(() -> frg.adapter != null);
        // Sorted by cache size, the rows show the cache size after c: and run from largest to
        // smallest.
        assertEquals(Arrays.asList("test.app.a c:292.97 KB", "test.app.b c:50 B", OWN + " c:0 B"), rows());

        android.widget.SearchView search = (android.widget.SearchView) android.support.v4.view.MenuItemCompat.getActionView(
                shadowOf(wnd).getOptionsMenu().findItem(ViewIds3.menu_search));
        // Searching for package B's label leaves only its row.
        search.setQuery(App.getInstance().infoCache.findEntry(AppMgrSrvcTest.B).label, false);
        AppMgrSrvcTest.pump(() -> frg.adapter.getCount() == 1);
        assertEquals(Arrays.asList("test.app.b c:50 B"), rows());

        shadowOf(wnd).clickMenuItem(ViewIds3.menu_help);
        Intent help = shadowOf(wnd).getNextStartedActivity();
        assertEquals(com.lorsaza.gphone.app2sd.wnd.AboutWnd.class.getName(), help.getComponent().getClassName());
        // Help opens AboutWnd at page 4, which HelpPagesTest maps to app_mgr.htm.
        assertEquals(4, help.getIntExtra(com.lorsaza.gphone.app2sd.wnd.AboutWnd.SP, 0));
    }

    private void findViews() {
        wnd = controller.get();
        frg = (ManageAllAppsFrg) wnd.getSupportFragmentManager().findFragmentById(ViewIds3.container);
        grid = (GridView) frg.getView().findViewById(ViewIds3.app_grid);
    }

    @Test
    public void selectionSurvivesRecreationAndIsUninstalledOneAfterAnother() throws Exception {
        rows();
        int own = Arrays.asList(ManageAllAppsFrg.getPackageNames(frg)).indexOf(OWN);
        // The long click on the own package starts selection mode with it selected; the clicks
        // that follow toggle A on, B on and A off.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(own), own, own);
        click(AppMgrSrvcTest.A);
        click(AppMgrSrvcTest.B);
        click(AppMgrSrvcTest.A); // toggles it off again
        HashSet<String> selected = new HashSet<>(Arrays.asList(OWN, AppMgrSrvcTest.B));

        controller.recreate(); // the screen turns: the selection comes back with the list
        findViews();
        AppMgrSrvcTest.pump(() -> frg.adapter != null && frg.adapter.getCount() == 3);
        // After recreation the new adapter's selection equals the set built before, and the action
        // mode's title shows the count 2.
        assertEquals(selected, ((ManageAllAppsAdapter) frg.adapter).selected);
        // Reads the framework ActionMode from the frameworkMode field of what getActionModeOf
        // returns.
        android.view.ActionMode mode = ReflectionHelpers.getField(ManageAllAppsFrg.getActionModeOf(frg), "frameworkMode");
        assertEquals("2", mode.getTitle().toString());

        mode.getMenu().performIdentifierAction(ViewIds3.menu_share, 0);
        String text = shadowOf(wnd).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        // The share text holds a Play link for B closed by a parenthesis.
        assertTrue(text, text.contains("details?id=" + AppMgrSrvcTest.B + ")"));

        mode.getMenu().performIdentifierAction(ViewIds3.menu_uninstall, 0);
        ShadowActivity sa = shadowOf(wnd);
        HashSet<String> asked = new HashSet<>();
        // Each delete request is answered with RESULT_OK before the next one is read, and exactly
        // two are expected, one per selected package.
        for (int i = 0; i < 2; i++) {
            ShadowActivity.IntentForResult r = sa.getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_DELETE, r.intent.getAction());
            // Only the low 16 bits are compared, because a request started from a support-library
            // fragment carries the fragment's index in the bits above.
            assertEquals(10001, r.requestCode & 0xffff);
            // For a package: URI the scheme-specific part is the package name.
            asked.add(r.intent.getData().getSchemeSpecificPart());
            sa.receiveResult(r.intent, Activity.RESULT_OK, null);
        }
        assertEquals(selected, asked);
        // the batch is done: sizes are scanned again and the list is rebuilt
        assertTrue(AppMgrSrvc.isRunning());
        Intent last = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size() - 1);
        // The last broadcast sent is the app window's refresh.
        assertEquals("com.lorsaza.gphone.app2sd.AppWndRefresh", last.getAction());
    }

    /** Opens the app's menu with a tap and picks the item. */
    private void pick(String pkg, int itemId) {
        click(pkg);
        // The tap shows an AlertDialog whose list items are MenuItems; the loop clicks the one
        // with the given id and fails the test if none has it.
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        ListAdapter items = menu.getListView().getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            if (((MenuItem) items.getItem(i)).getItemId() == itemId) {
                shadowOf(menu).clickOnItem(i);
                return;
            }
        }
        throw new AssertionError("no menu item " + itemId);
    }

    @Test
    public void appMenuLaunchesOpensDetailsPlayAndShares() throws Exception {
        rows();
        // the device's Settings app has the App-info screen
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(
                new ComponentName("com.android.settings", "com.android.settings.InstalledAppDetails"));
        ShadowActivity sa = shadowOf(wnd);

        pick(OWN, ViewIds3.menu_open);
        // Open on the own package starts MainWindow.
        assertEquals(MainWindow.class.getName(), sa.getNextStartedActivity().getComponent().getClassName());
        pick(OWN, ViewIds3.menu_details);
        ShadowActivity.IntentForResult details = sa.getNextStartedActivityForResult();
        assertEquals(OWN, details.intent.getStringExtra("pkg"));
        assertEquals(10000, details.requestCode);
        pick(OWN, ViewIds3.menu_market);
        assertEquals("market://details?id=" + OWN, sa.getNextStartedActivity().getDataString());
        pick(OWN, ViewIds3.menu_share);
        Intent share = sa.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + OWN));
    }

    /** In list view before API 16 too, the icons take their size from the column width in dp: 340 dp gives 44 dp. */
    @Test
    @Config(qualifiers = "w340dp-h640dp-hdpi")
    public void listIconsFollowTheColumnWidthBeforeApi16() throws Exception {
        SettingsFragment.getAppPrefs(wnd).edit().putString("view_type", "list").commit();
        // SDK_INT is lowered to 15 so the recreated window takes its code path for devices before
        // API 16.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 15);
        try {
            controller.recreate();
            findViews();
            View icon = grid.getAdapter().getView(0, null, grid).findViewById(ViewIds3.icon);
            assertEquals(DensityUtils.dpToPxRounded(44), icon.getLayoutParams().width);
        } finally {
            // The finally block sets SDK_INT back to 35 even if the assertion fails, so later
            // tests in the same run do not see 15.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }
}
