/*
 * Checks the state left by App.onCreate: the singleton is the Robolectric application, infoCache
 * and helper are set, activityClass is MainWindow, a package add/remove receiver is registered,
 * and PackageNotifier is enabled. Then, for each of four default_top_wnd keys, it launches
 * MainWindow and checks that it opens the matching window, finishes, and raises the use count by
 * one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.lorsaza.gphone.app2sd.wnd.HideAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: App.onCreate, then MainWindow opening the window that default_top_wnd names. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appStartsWholeAndLauncherOpensTheNamedTopWindow() {
        Application app = RuntimeEnvironment.getApplication();
        App instance = App.getInstance();
        assertTrue(instance == app);
        assertNotNull(instance.infoCache);
        assertNotNull(instance.helper);
        assertEquals(MainWindow.class, instance.activityClass);
        // Looks for one registered PackageEventReceiver whose filter holds both the added and the
        // removed action.
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(w -> w.broadcastReceiver instanceof PackageEventReceiver
                        && w.intentFilter.hasAction(Intent.ACTION_PACKAGE_ADDED)
                        && w.intentFilter.hasAction(Intent.ACTION_PACKAGE_REMOVED)));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, PackageNotifier.class)));

        // keys and windows are parallel arrays: key i must open window i.
        String[] keys = {"app_mgr", "app2sd", "hide_app", "freeze_app"};
        Class<?>[] windows = {ManageAllAppsWnd.class, MoveAppsWnd.class, HideAppsWnd.class,
                FreezeAppsWnd.class};
        for (int i = 0; i < keys.length; i++) {
            SettingsFragment.getAppPrefs(app).edit().putString("default_top_wnd", keys[i]).commit();
            MainWindow main = Robolectric.buildActivity(MainWindow.class).setup().get();
            // the launcher-icon tip (AboutWnd) may open on top of the top window on the third use
            List<String> started = new ArrayList<>();
            // Each popped class goes to the front, reversing the pop order, so started.get(0) is
            // the last one popped, which must be the top window even when the tip also opened.
            for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
                started.add(0, next.getComponent().getClassName());
            }
            assertEquals(keys[i], windows[i].getName(), started.get(0));
            assertTrue(main.isFinishing());
            // Each launch raises the count by one, so the launch at index 0 gives 1 and the one at
            // index 3 gives 4.
            assertEquals(i + 1, PrefWnd.getAppUseCount(app));
        }
    }
}
