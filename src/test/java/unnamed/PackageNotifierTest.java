/*
 * Tests what follows a PackageNotifier offer and the app's own update under Robolectric.
 * startOffer starts MoveConfirmService with the extras its notification carries, press clicks a
 * button of the dialog that service shows, and startAction builds the PackageActionActivity that a
 * positive answer starts. The tests then follow the request chain through simulated activity
 * results: the not-movable page, the details screen and the launch of MainWindow, or, on a
 * negative answer, the app being ignored. The last test delivers a replaced-package broadcast for
 * this app and reads the posted notice.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.lorsaza.gphone.app2sd.wnd.AboutWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.TimeUnit;

/**
 * The new-install offer behind PackageNotifier's signature check (which fails here): the
 * notification's MoveConfirmService dialog, PackageActionActivity and the app-details screen; and
 * the new-version notice on the app's own update.
 */
@RunWith(RobolectricTestRunner.class)
public class PackageNotifierTest {
    /**
     * Shared application context; started activities, packages and notifications are read from its
     * shadows.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /** Starts the service as the offer notification's PendingIntent does. */
    void startOffer(String pkg, int flags) {
        // The data URI carries the package as its host, with the app label, package and flags as
        // extras; the flags reach the not-movable page as naf, as the second test checks.
        Intent intent = new Intent(app, MoveConfirmService.class)
                .setData(Uri.parse("data://" + pkg))
                .putExtra(MoveConfirmService.EXTRA_APP, "Test app")
                .putExtra(MoveConfirmService.EXTRA_PKG, pkg)
                .putExtra(MoveConfirmService.EXTRA_FLAGS, flags);
        // startCommand(0, 1) delivers the intent once, with start id 1, after onCreate.
        Robolectric.buildService(MoveConfirmService.class, intent).create().startCommand(0, 1);
    }

    void press(int button) {
        // Idles the main looper after the click so work posted by the button handler runs before
        // results are read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    Activity startAction() {
        // The activity was started from the application context, so it is taken from the
        // application's shadow and then built with that same intent.
        Intent action = shadowOf(app).getNextStartedActivity();
        assertEquals(PackageActionActivity.class.getName(), action.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(PackageActionActivity.class, action).setup().get();
        // 300 ms of clock let the activity's delayed steps run; its first request is read only
        // after this.
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
        return activity;
    }

    @Test
    public void acceptedOfferOpensDetailsThenTheLauncher() {
        // Registers the settings details activity so that the details intent resolves.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(
                new ComponentName("com.android.settings", "com.android.settings.InstalledAppDetails"));
        // With flags 0 the details screen opens directly under request 10000.
        startOffer("com.test.newapp", 0);
        press(DialogInterface.BUTTON_POSITIVE);
        Activity action = startAction();

        IntentForResult details = shadowOf(action).getNextStartedActivityForResult();
        assertEquals(10000, details.requestCode);
        assertEquals("com.test.newapp", details.intent.getStringExtra("pkg"));
        // A cancelled result from details still finishes the activity and starts MainWindow.
        shadowOf(action).receiveResult(details.intent, Activity.RESULT_CANCELED, null);
        assertTrue(action.isFinishing());
        assertEquals(MainWindow.class.getName(),
                shadowOf(action).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void appWithMoveRestrictionsGetsTheNotMovablePageFirst() {
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(
                new ComponentName("com.android.settings", "com.android.settings.InstalledAppDetails"));
        // Flags 0x1 put the AboutWnd page first, under request 999, carrying those flags as naf.
        startOffer("com.test.widget", 0x1);
        press(DialogInterface.BUTTON_POSITIVE);
        Activity action = startAction();

        IntentForResult page = shadowOf(action).getNextStartedActivityForResult();
        assertEquals(999, page.requestCode);
        assertEquals(AboutWnd.class.getName(), page.intent.getComponent().getClassName());
        assertEquals(0x1, page.intent.getIntExtra("naf", 0));
        // "okay" on that page goes on to the details screen
        shadowOf(action).receiveResult(page.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
        assertEquals("com.test.widget",
                shadowOf(action).getNextStartedActivityForResult().intent.getStringExtra("pkg"));
    }

    @Test
    public void declinedOfferIgnoresTheApp() {
        startOffer("com.test.newapp", 0);
        // The negative button stores the package as ignored and starts nothing.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(PrefWnd.isIgnored(app, "com.test.newapp"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void ownUpdatePostsTheNewVersionNotice() {
        PrefWnd.incrementAppUseCount(app);
        PrefWnd.incrementAppUseCount(app);
        Intent replaced = new Intent(Intent.ACTION_PACKAGE_REPLACED,
                Uri.parse("package:" + app.getPackageName()));
        // given to the manifest receiver as the system delivers it (app.sendBroadcast does not reach it here)
        new PackageNotifier().onReceive(app, replaced);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notice is read under id 100; it must be the only notification, coloured with the
        // theme's dark primary, and its content intent must open MainWindow.
        Notification notice = shadowOf(nm).getNotification(100);
        Intent opens = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(MainWindow.class.getName(), opens.getComponent().getClassName());
        assertEquals(ThemeColors.getPrimaryDarkColor(app), notice.color);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
    }
}
