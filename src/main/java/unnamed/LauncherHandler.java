/*
 * Runs the delayed launch steps that PackageActionActivity posts. Message 101 opens app details
 * for a package host and falls back to 100. Message 100 starts the application's main activity
 * class and finishes. Message 102 opens the about window for the stored host with the extra code
 * and name under request code 999. The activity is held weakly, so a message that arrives after
 * the activity has been collected does nothing.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lorsaza.gphone.app2sd.wnd.AboutWnd;

import java.lang.ref.WeakReference;

final class LauncherHandler extends Handler {

    private WeakReference<PackageActionActivity> activityRef;

    LauncherHandler(PackageActionActivity openActivity) {
        activityRef = new WeakReference<PackageActionActivity>(openActivity);
    }

    @Override
    public final void handleMessage(Message msg) {
        if (activityRef != null) {
            final PackageActionActivity owner = activityRef.get();
            if (owner != null) {
                if (msg.what == 100) {
                    owner.startActivity(new Intent(owner, App2SdApplication.getInstance().activityClass));
                    owner.finishAndNavigate(false);
                } else if (msg.what == 101) {
                    String host = (String) msg.obj;
                    // An empty host, or a details open that returns false, posts 100 through the
                    // owner's own handler, so the main activity is shown instead.
                    if (TextUtils.isEmpty(host)
                            || AppItemHelper.openAppDetails(owner, null, host, false, true, 0) == false) {
                        owner.handler.sendEmptyMessage(100);
                    }
                } else if (msg.what == 102) {
                    String name = (String) msg.obj;
                    // Both owner.host and the message name must be non-empty; otherwise message
                    // 102 does nothing.
                    if (TextUtils.isEmpty(owner.host) == false && TextUtils.isEmpty(name) == false) {
                        AboutWnd.launchNoAppWithOptions(owner, true, msg.arg1, name, owner.host,
                                999);
                    }
                }
            }
        }

    }
}
