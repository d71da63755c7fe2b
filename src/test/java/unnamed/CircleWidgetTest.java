package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.Spinner;

import com.lorsaza.gphone.app2sd.widget.AppMgrSrvc;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The circle widget: its configuration screen (APPWIDGET_CONFIGURE) and the ring that
 * CircleBitmapRenderer draws from CircleWidgetConfig. The provider's own broadcasts stop at its
 * signing-certificate check here, so the tests start at the steps after it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircleWidgetTest {
    /**
     * Opaque, distinct colours, so a sampled pixel tells which ring segment it lies in.
     */
    private static final int RED = 0xffff0000, YELLOW = 0xffffff00, BLUE = 0xff0000ff, BLACK = 0xff000000;
    private Application app;
    private ShadowAppWidgetManager host;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        host = shadowOf(AppWidgetManager.getInstance(app));
        // 1000 blocks with 250 free, so internal storage has 750 used blocks (see
        // statsOfTheChosenStorage).
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 250, 250);
    }

    @After
    public void tearDown() {
        AppMgrSrvc.finishCalculation(app); // adding a widget asked for a scan; the flag is static
    }

    @Test
    public void configScreenAnswersOkPicksColourAndTapActionAndDrawsTheWidget() {
        int id = host.createWidget(CircleWidgetProvider.class, AppLayoutIds.widget_circle);
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setClass(app, WidgetCircleConfActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        ActivityController<WidgetCircleConfActivity> c =
                Robolectric.buildActivity(WidgetCircleConfActivity.class, configure).setup();
        WidgetCircleConfActivity a = c.get();
        // The result is OK, carrying the widget id, as soon as the screen opens. A host drops a
        // widget whose configure activity ends cancelled.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(id, shadowOf(a).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));

        // colour picker: tap the used-line button, move the picker, OK
        a.findViewById(ViewIds3.used_size_line_color).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ColorPickerDialogFragment picker =
                (ColorPickerDialogFragment) a.getSupportFragmentManager().findFragmentByTag("ulc_picker");
        assertNotNull(picker);
        // This only moves the picker; the colour reaches the settings only through the positive
        // button.
        picker.colorPickerView.setColor(0xff123456);
        ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xff123456, a.settings.usedLineColor);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the double-tap guard
        a.findViewById(ViewIds3.cache_size_line_color).performClick();      // Cancel keeps the colour
        shadowOf(Looper.getMainLooper()).idle();
        picker = (ColorPickerDialogFragment) a.getSupportFragmentManager().findFragmentByTag("clc_picker");
        picker.colorPickerView.setColor(0xff654321);
        ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Still the colour from before the picker opened; the 0xff654321 chosen in it was dropped.
        assertEquals(0xffffce00, a.settings.cacheLineColor);

        // the preview draws the ring with the edited settings
        Bitmap preview = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
        // The preview has no size of its own here, so it is laid out at 160 × 160 before drawing,
        // and its centre pixel is (80, 80).
        a.previewView.layout(0, 0, 160, 160);
        a.previewView.draw(new Canvas(preview));
        assertEquals(a.settings.innerBackgroundColor, preview.getPixel(80, 80));

        // tap action: the free edition cannot pick "clear caches" (1); "refresh widgets" (3) is kept
        Spinner tap = (Spinner) a.findViewById(ViewIds3.tap_action_type);
        tap.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The full edition keeps choice 1. The free edition reverts both the setting and the
        // spinner to 0.
        int kept = a.fullVersion ? 1 : 0;
        assertEquals(kept, a.settings.tapAction);
        assertEquals(kept, tap.getSelectedItemPosition());
        tap.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();

        // leaving saves the settings and draws the widget at its size
        c.pause();
        CircleWidgetConfig saved = CircleWidgetConfig.load(app, id);
        assertEquals(0xff123456, saved.usedLineColor);
        assertEquals(3, saved.tapAction);
        ImageView icon = (ImageView) host.getViewFor(id).findViewById(ViewIds3.icon);
        Bitmap bm = ((BitmapDrawable) icon.getDrawable()).getBitmap();
        assertTrue(bm.getWidth() > 1);
        assertEquals(bm.getWidth(), bm.getHeight());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void resizeRedrawsTheRingAtTheNewSize() {
        int id = host.createWidget(CircleWidgetProvider.class, AppLayoutIds.widget_circle);
        Bundle size = new Bundle();
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 120);
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 200);
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 90);
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 150);
        // the launcher's broadcast after a resize (handled before the provider's signature check)
        host.getAppWidgetProviderFor(id).onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id).putExtra(AppWidgetManager.EXTRA_APPWIDGET_OPTIONS, size));
        // The options broadcast is stored in the widget's config before the ring is redrawn.
        assertEquals(150, CircleWidgetConfig.load(app, id).maxHeight);
        // 120 dp less 16 dp is 104 dp, so the bitmap is 208 px wide under xhdpi.
        ImageView icon = (ImageView) host.getViewFor(id).findViewById(ViewIds3.icon);
        // portrait: min width against max height, less an 8dp margin on each side; 2 px per dp
        assertEquals(2 * (120 - 2 * 8), ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
    }

    /**
     * Samples the pixel at radius r from the centre. 0° points to 3 o'clock and angles grow
     * clockwise, because y grows downward, so 270° is 12 o'clock.
     */
    private static int at(Bitmap bm, double degrees, float r) {
        float c = bm.getWidth() / 2f;
        double rad = Math.toRadians(degrees);
        return bm.getPixel((int) (c + r * Math.cos(rad)), (int) (c + r * Math.sin(rad)));
    }

    @Test
    public void ringShowsFreeThenUsedWithCacheOverItsStart() {
        CircleWidgetConfig conf = CircleWidgetConfig.load(app, 77);
        conf.usedLineColor = RED;
        conf.cacheLineColor = YELLOW;
        conf.freeLineColor = BLUE;
        conf.innerBackgroundColor = BLACK;
        conf.usedLineWidth = conf.cacheLineWidth = conf.freeLineWidth = 0.5f;
        // total 100: free 40 (from 12 o'clock, 144°), used 60 (216°), cache 20 over the start of used (72°)
        Bitmap bm = new CircleBitmapRenderer(conf).render(60, 20, 40, 100, 1, "", "", 200);
        assertEquals(200, bm.getWidth());
        float ring = 100 - 7;                // half the 14px stroke in from the edge
        // 300° here is 30° past 12 o'clock, inside the free arc (0°–144° from the top).
        assertEquals(BLUE, at(bm, 300, ring));
        // 90° here is 6 o'clock, 180° from the top, inside the cache arc (144°–216°).
        assertEquals(YELLOW, at(bm, 90, ring));
        // 200° here is 290° from the top, in the used arc after the cache.
        assertEquals(RED, at(bm, 200, ring));
        assertEquals(BLACK, bm.getPixel(100, 100));
        // 0 is fully transparent.
        assertEquals(0, bm.getPixel(1, 1));   // outside the ring stays clear

        // nothing known (total <= 0): the whole ring is "used"
        bm = new CircleBitmapRenderer(conf).render(-1, -1, -1, -1, 1, "", "", 200);
        assertEquals(RED, at(bm, 300, ring));
    }

    @Test
    public void statsOfTheChosenStorage() {
        // Stored cache totals: "ics" is 5000 B internal, "ecs" is 9 GiB (9 << 30 = 9,663,676,416
        // B) external.
        app.getSharedPreferences("app_mgr_srvc_v2", 0).edit().putLong("ics", 5000).putLong("ecs", 9L << 30).commit();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // External storage has 100 blocks with 40 free, so 60 are used.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 40, 40);
        CircleWidgetConfig conf = CircleWidgetConfig.load(app, 78);
        long block = ShadowStatFs.BLOCK_SIZE;

        conf.storageType = 0;                // internal: cache is the internal cache total
        conf.refreshStats(app);
        assertEquals(1000 * block, conf.totalBytes);
        assertEquals(750 * block, conf.usedBytes);
        assertEquals(5000, conf.cacheBytes);
        // statusText follows displayMode. With the default mode it is the cache size; with mode 2
        // it is the free space.
        assertEquals(SizeFormatUtil.formatSize(5000, 1, false), conf.statusText);

        conf.storageType = 1;                // external: cache capped at the used space
        conf.displayMode = 2;
        conf.refreshStats(app);
        assertEquals(100 * block, conf.totalBytes);
        assertEquals(60 * block, conf.usedBytes);
        // The 9 GiB external cache exceeds the 60 used blocks, so it is cut to those 60 blocks.
        assertEquals(60 * block, conf.cacheBytes);
        assertEquals(SizeFormatUtil.formatSize(40 * block, 1, false), conf.statusText);
    }
}
