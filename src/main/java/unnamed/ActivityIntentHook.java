/*
 * Declares four operations: build an Intent from an Activity, test and act on an Activity and
 * Intent pair, and label an ActivityInfo.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

interface ActivityIntentHook {

    Intent buildIntent(Activity activity);

    boolean canHandle(Activity activity, Intent intent);

    void onHandle(Activity activity, Intent intent);

    String getLabel(Context context, ActivityInfo info);
}
