/*
 * On message 10 it clears the shared AppInfoCache, then broadcasts PkgChanged so listeners such as
 * ManageAllAppsReceiver can mark their lists stale.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class PkgChangeHandler extends Handler {
	PkgChangeHandler(App2SdApplication app) {
		this.app = app;
	}

	@Override
	public final void handleMessage(Message what) {
		if (what.what == 10) {
			app.infoCache.reset();

			Intent intent = new Intent("com.lorsaza.gphone.app2sd.PkgChanged");
			app.appContext.sendBroadcast(intent);
		}
	}

	final App2SdApplication app;
}
