/*
 * Opens WidgetMainActivity the way a widget tap does, with widget type, optional component and
 * widget id extras, and inspects its pager: the storage page is at fragment tag 0 and the menu
 * page at tag 1. setUp registers fake block stats for the data directory, and tearDown calls
 * AppMgrSrvc.finishCalculation so that no calculation stays open between tests. The tests cover
 * the storage figures, the menu rows for type 0 and type 1, and the circle widget's stored tap
 * action, which runs without building the pager.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lorsaza.gphone.app2sd.widget.AppMgrSrvc;
import com.lorsaza.gphone.app2sd.wnd.LicWnd;

import java.text.DateFormat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The widget pop-up (WidgetMainActivity) opened by a widget tap: the storage page, the menu page
 * and its actions, and the circle widget's preset tap actions.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetPopupTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // 1000 blocks in total with 250 free and 250 available, so 750 are used, which the storage
        // test checks as 75%.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 250, 250);
    }

    @After
    public void tearDown() {
        AppMgrSrvc.finishCalculation(app);
    }

    private WidgetMainActivity open(int type, ComponentName component, int widgetId) {
        Intent i = new Intent(app, WidgetMainActivity.class)
                .putExtra(WidgetMainActivity.EXTRA_WIDGET_TYPE, type)
                .putExtra(WidgetMainActivity.EXTRA_COMPONENT, component)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // The looper is drained so the pager's fragments are attached before the test looks them
        // up.
        WidgetMainActivity a = Robolectric.buildActivity(WidgetMainActivity.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private WidgetMenuFragment menu(WidgetMainActivity a) {
        // Pager fragments are found by the tags the adapter recorded; index 1 is the menu page.
        return (WidgetMenuFragment) a.getSupportFragmentManager().findFragmentByTag(a.pagerAdapter.fragmentTags.get(1));
    }

    @Test
    public void cacheWidgetPopupShowsStoragePageAndMenuOpensTheApp() {
        long scanned = 1700000000000L;
        // The storage page reads these from the app_mgr_srvc_v2 preferences; "ut" is the time the
        // date line shows.
        app.getSharedPreferences("app_mgr_srvc_v2", 0).edit().putLong("ut", scanned).putLong("ics", 5000)
                .putLong("ecs", 3000).commit();
        // an SD card that the system does not emulate, with app caches on it
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setIsExternalStorageEmulated(false);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 500, 500);
        WidgetMainActivity a = open(0, null, 5);
        // Type 0 gives two pages: storage and menu.
        assertEquals(2, a.pagerAdapter.getCount());

        StorageInfoFragment storage = (StorageInfoFragment) a.getSupportFragmentManager()
                .findFragmentByTag(a.pagerAdapter.fragmentTags.get(0));
        TextView used = (TextView) storage.getView().findViewById(ViewIds3.internal_used_size);
        // Used space is total minus free, 1000 − 250 = 750 blocks, and 750 / 1000 gives the 75%
        // suffix.
        assertEquals(SizeFormatUtil.formatSize(750L * ShadowStatFs.BLOCK_SIZE, 1, false) + " (75%)", used.getText().toString());
        assertEquals(app.getString(StringResources.internal),
                ((TextView) storage.getView().findViewById(ViewIds3.internal_path)).getText().toString());
        String date = ((TextView) storage.getView().findViewById(ViewIds3.date)).getText().toString();
        assertEquals(app.getString(StringResources.last_update)
                + DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(scanned), date);
        TextView note = (TextView) storage.getView().findViewById(ViewIds3.sys_not_clear_ext_cache);
        // Because the card is mounted and not emulated, the note about external caches is shown.
        assertEquals(View.VISIBLE, note.getVisibility());
        assertEquals(app.getString(StringResources.sys_not_clear_ext_cache), note.getText().toString());

        // free edition, no component: clear (shown, disabled), open app, refresh widgets, upgrade
        WidgetMenuFragment m = menu(a);
        ListAdapter rows = m.getListAdapter();
        assertEquals(4, rows.getCount());
        // The clear row is listed but disabled here.
        assertFalse(rows.isEnabled(0));
        // Position 1 is the open-app row; opening MainWindow also closes the pop-up.
        m.getListView().performItemClick(null, 1, 1);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(MainWindow.class.getName(), started.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void circlePopupMenuRowsRunTheirActions() {
        ComponentName conf = new ComponentName(app, WidgetCircleConfActivity.class);
        // Creates one cache widget instance; the test only checks that its id is positive, then
        // ends any calculation started so far.
        int cacheWidget = shadowOf(AppWidgetManager.getInstance(app)).createWidget(AppCacheWidget.class, AppLayoutIds.widget);
        AppMgrSrvc.finishCalculation(app);

        // with a component: clear, open app, refresh widgets, circle settings, upgrade
        WidgetMainActivity a = open(1, conf, 9);
        // Passing a component adds a fifth row, the circle settings.
        assertEquals(5, menu(a).getListAdapter().getCount());
        menu(a).getListView().performItemClick(null, 3, 3);
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals(conf, settings.getComponent());
        // The settings window receives the widget id that the pop-up was opened with.
        assertEquals(9, settings.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));

        // Each action closes the pop-up, so a new one is opened for every row tested.
        a = open(1, conf, 9);
        menu(a).getListView().performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the most recent broadcast, the one sent by the refresh row.
        Intent refresh = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("com.lorsaza.gphone.app2sd.widget.ActionRefresh", refresh.getAction());
        assertTrue(a.isFinishing());
        assertTrue(cacheWidget > 0);

        a = open(1, conf, 9);
        // Position 4 is the upgrade row, which opens LicWnd.
        menu(a).getListView().performItemClick(null, 4, 4);
        assertEquals(LicWnd.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void circleTapActionRunsWithoutThePopup() {
        CircleWidgetConfig c = CircleWidgetConfig.load(app, 11);
        c.tapAction = 2;                      // open the app
        c.save(app);
        // With no component and a stored tap action, the action runs at once and the pager is
        // never built.
        WidgetMainActivity a = open(1, null, 11);
        assertEquals(MainWindow.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertNull(a.pagerAdapter);

        c.tapAction = 1;                      // clear caches: not in the free edition, just closes
        c.save(app);
        a = open(1, null, 11);
        assertTrue(a.isFinishing());
        // The clear-caches action starts nothing in this edition; the pop-up only closes.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
