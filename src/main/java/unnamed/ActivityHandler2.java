package unnamed;

import android.os.Handler;
import android.os.Message;

final class ActivityHandler2 extends Handler {
    final AppListActivity activity;
    ActivityHandler2(AppListActivity activity) {
        super();
        this.activity = activity;
        return;
    }

    // Finishes the activity unless the hash is unset or matches the expected value.
    @Override
    public final void handleMessage(Message message) {
        // Integer.MIN_VALUE is the "no value" result; only a real hash that differs from the
        // constant ends the activity.
        int hash = BugReportFragment.getSignatureHash(this.activity);
        if ((hash != Integer.MIN_VALUE) && (hash != 2083119536)) {
            this.activity.finish();
        }
        return;
    }
}
