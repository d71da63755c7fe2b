package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.android.vending.billing.BillingServiceStandIn;
import com.android.vending.billing.PurchaseScreenStandIn;

/**
 * Not a test: starts the app's launcher activity under Robolectric, follows the activity that it
 * starts, prints that window's view tree and saves a PNG of it. Run with:  mvn -q test-compile exec:exec
 * (surefire ignores it: the name matches no test pattern and Launch is a nested class).
 */
public final class StartApp {
    public static void main(String[] args) {
        // JUnitCore runs Launch under the Robolectric runner, which sets up the Android
        // environment that a plain main would lack.
        Result result = new JUnitCore().run(Launch.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        // The exit status mirrors the result, so a calling script sees a failure.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * NATIVE graphics mode makes draw produce real pixels, and the qualifiers fix a 360x640 dp
     * screen at xhdpi, a factor of 2, so 720x1280 pixels.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Launch {
        @Test
        public void start() throws Exception {
            Context app = RuntimeEnvironment.getApplication();
            // Registered before any activity is built, so a bind the app makes while starting
            // finds a service.
            bindBillingService(app);
            Intent main = new Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            // resolveActivity returns null when no activity in the package matches MAIN with
            // LAUNCHER.
            ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
            if (launcher == null) {
                throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
            }
            Class<? extends Activity> cls =
                    Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
            // setClassName makes the intent explicit, as a launcher would deliver it.
            main.setClassName(app, cls.getName());
            Activity activity = Robolectric.buildActivity(cls, main).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // follow the windows that the launcher starts, as Android would
            Intent next;
            // The loop stops at the first window that starts nothing, starts an intent with no
            // component, or starts one in another package; earlier windows are left as they are,
            // not destroyed.
            while ((next = shadowOf(activity).getNextStartedActivity()) != null
                    && next.getComponent() != null
                    && app.getPackageName().equals(next.getComponent().getPackageName())) {
                System.out.println(cls.getName() + " started " + next.getComponent().getClassName());
                cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(cls, next).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
            }

            // Layout has run during setup, so the decor view's width and height are the window
            // size printed and used below.
            View root = activity.getWindow().getDecorView();
            System.out.println("Started " + cls.getName() + " (app " + app.getClass().getName()
                    + ", window " + root.getWidth() + "x" + root.getHeight() + ")");
            dump(root, 0);

            // Bitmap.createBitmap throws IllegalArgumentException for a zero width or height, so a
            // window without layout fails the run here.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(),
                    Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(System.getProperty("start.png", "target/start.png"));
            // getAbsoluteFile gives a bare file name a parent directory, and mkdirs creates any
            // missing directories on the way.
            png.getAbsoluteFile().getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        }

        /**
         * The host's part, as Play does on a device: a service in com.android.vending answers the
         * billing intent, binding it hands over the stand-in's binder (it answers unpaid), and its
         * purchase screen can be started.
         */
        static void bindBillingService(Context app) throws Exception {
            String action = "com.android.vending.billing.InAppBillingService.BIND";
            ComponentName play = new ComponentName("com.android.vending", BillingServiceStandIn.class.getName());
            shadowOf(app.getPackageManager()).addServiceIfNotPresent(play);
            shadowOf(app.getPackageManager()).addIntentFilterForService(play, new IntentFilter(action));
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(
                    new ComponentName("com.android.vending", PurchaseScreenStandIn.class.getName()));
            Intent bind = new Intent(action).setPackage("com.android.vending");
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind, play,
                    Robolectric.buildService(BillingServiceStandIn.class, bind).create().get().onBind(bind));
        }

        private static void dump(View v, int depth) {
            // An invisible or gone view is skipped together with its whole subtree.
            if (v.getVisibility() != View.VISIBLE) {
                return;
            }
            StringBuilder line = new StringBuilder();
            for (int i = 0; i < depth; i++) {
                line.append("  ");
            }
            line.append(v.getClass().getSimpleName());
            if (v.getId() != View.NO_ID) {
                // getResourceEntryName throws Resources.NotFoundException, a RuntimeException, for
                // an id that is not a resource, so such an id prints in hex, for example 1 as
                // #0x1.
                try {
                    line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
                } catch (RuntimeException e) {
                    line.append(" #0x").append(Integer.toHexString(v.getId()));
                }
            }
            if (v instanceof TextView) {
                line.append(" \"").append(((TextView) v).getText()).append('"');
            }
            System.out.println(line);
            // Each level of recursion adds two spaces of indent before the child's line.
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    dump(g.getChildAt(i), depth + 1);
                }
            }
        }
    }
}
