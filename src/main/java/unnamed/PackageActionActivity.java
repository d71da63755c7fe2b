/*
 * Short-lived screen that takes a package host from its intent data and, after a 300 ms delay, has
 * LauncherHandler either open that app's details or show the about window. The about window is
 * chosen when an extra code is set and the preference allows it. The host, name, code and finish
 * behaviour travel as the URI host and the extras "nan", "naf" and "omw". Results for request 999
 * and 10000 decide whether to retry the details step or finish. finishAndNavigate is the exit path
 * used here: it clears queued handler messages, finishes, and can restart the main activity in a
 * fresh task.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.lorsaza.gphone.app2sd.main.PersistentToast;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

public class PackageActionActivity extends MainWindow {

    private int extraCode;
    private String extraName;
    /**
     * Visible in the package so LauncherHandler can read it for message 102; null or empty means
     * there is no target.
     */
    String host;
    private boolean openMainOnFinish;
    /**
     * Created in onCreate before any message is posted; finishAndNavigate checks for null before
     * using it.
     */
    LauncherHandler handler;

    public static void launch(Context context, String host, String extraName, int extraCode) {
        Intent intent = createIntent(context, host, extraName, extraCode, true);
        // A context that is not an Activity has no task to join, so FLAG_ACTIVITY_NEW_TASK is
        // required to start an activity from it.
        if (context instanceof Activity == false) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void launchForResult(Fragment fragment, String host, String extraName,
            int extraCode) {
        // Passes false for openMainOnFinish, so the finishing paths that use that flag do not also
        // start the main activity.
        Intent intent = createIntent(fragment.getActivity(), host, extraName, extraCode, false);
        fragment.startActivityForResult(intent, 10000);
    }

    private static Intent createIntent(Context context, String host, String extraName,
            int extraCode, boolean openMainOnFinish) {
        Intent intent = new Intent(context, PackageActionActivity.class);
        intent.setData(Uri.parse("data://" + host));
        intent.putExtra("nan", extraName);
        intent.putExtra("naf", extraCode);
        intent.putExtra("omw", openMainOnFinish);
        return intent;
    }

    @Override
    public final AdHolder getAdHolder() {
        return null;
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean success = false;
        handler = new LauncherHandler(this);

        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                String host = uri.getHost();
                if (TextUtils.isEmpty(host) == false) {
                    // After clearing, any later getIntent().getData() in this activity returns
                    // null.
                    intent.setData(null);
                    this.host = host;
                    success = true;

                    extraCode = intent.getIntExtra("naf", 0);
                    extraName = intent.getStringExtra("nan");
                    openMainOnFinish = intent.getBooleanExtra("omw", false);

                    if (TextUtils.isEmpty(this.host)) {
                        finishAndNavigate(openMainOnFinish);
                    } else {
                        // Message 102 is chosen only when the extra code is non-zero and
                        // PrefWnd.isShowExpForXApp allows it, carrying the code in arg1 and the
                        // name in obj; otherwise 101 carries the host, so a code of 0 always gives
                        // 101.
                        Message msg = extraCode != 0 && PrefWnd.isShowExpForXApp(this) ? Message.obtain(
                                handler,
                                102, extraCode, 0, extraName)
                                : Message.obtain(handler, 101, host);
                        // The step runs after onCreate has returned, and finishAndNavigate removes
                        // it if the activity exits before the 300 ms pass.
                        handler.sendMessageDelayed(msg, 300L);
                    }
                }
            }
        }
        // A missing intent, URI or host ends here; openMainOnFinish has not been read from the
        // extras yet and is still false, so the main screen is not started.
        if (success == false) {
            finishAndNavigate(openMainOnFinish);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PersistentToast.update(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 10000 always finishes, after refreshing the persistent toast.
        if (requestCode == 10000) {
            PersistentToast.update(this);
            finishAndNavigate(openMainOnFinish);
        } else if (requestCode == 999) {
            // Result code 2 finishes without the main screen; otherwise, with a host present, the
            // details step is retried through message 101 after the same 300 ms delay.
            if (resultCode == 2) {
                finishAndNavigate(false);
            } else if (TextUtils.isEmpty(host)) {
                finishAndNavigate(openMainOnFinish);
            } else {
                Message msg = Message.obtain(handler, 101, host);
                handler.sendMessageDelayed(msg, 300L);
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    void finishAndNavigate(boolean showMainWnd) {
        if (handler != null) {
            // Removing every queued callback and message stops a pending 101 or 102 from running
            // against the finished activity.
            handler.removeCallbacksAndMessages(null);
        }
        finish();

        if (showMainWnd) {
            Intent intent = new Intent(this, App2SdApplication.getInstance().activityClass);
            // NEW_TASK with CLEAR_TASK clears the existing task and starts the main activity as
            // the root of a fresh one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

}
