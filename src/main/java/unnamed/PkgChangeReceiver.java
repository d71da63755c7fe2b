/*
 * Reacts to package broadcasts by dropping the list's adapter and, when the activity is active,
 * reloading it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class PkgChangeReceiver extends BroadcastReceiver {
    final AppListActivity activity;
    PkgChangeReceiver(AppListActivity activity) {
        super();
        this.activity = activity;
        return;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            // The adapter is cleared for any non-null action, even while the activity is inactive,
            // so the list shows no stale rows until a refresh rebuilds it.
            this.activity.listView.setAdapter(null);
            if (this.activity.active) {
                // Only the changed and removed actions raise the toast; other actions refresh
                // without one.
                if ((action.equals("com.lorsaza.gphone.app2sd.PkgChanged")) || (action.equals("com.lorsaza.gphone.app2sd.PkgRemoved"))) {
                    Toast.makeText(this.activity, StringResources.pkg_changed, Toast.LENGTH_SHORT).show();
                }
                this.activity.refresh();
            }
        }
        return;
    }
}
