/*
 * Handles package broadcasts for the application object. An install schedules message 10 on the
 * application's package handler; a removal drops the package from the info cache and sends a
 * PkgRemoved broadcast.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PackageEventReceiver extends BroadcastReceiver {
	final App2SdApplication service;

	PackageEventReceiver(App2SdApplication service) {
		this.service = service;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		final String pkg = intent.getData().getEncodedSchemeSpecificPart();
		if ((pkg == null) || (pkg.length() == 0))
			return;
		if (Intent.ACTION_PACKAGE_ADDED.equalsIgnoreCase(action)) {
			// Clearing pending messages first debounces installs: several installs within 3
			// seconds produce one message 10, sent 3000 ms after the last one.
			service.pkgHandler.removeMessages(10);
			service.pkgHandler.sendEmptyMessageDelayed(10, 3000);
		} else if (Intent.ACTION_PACKAGE_REMOVED.equalsIgnoreCase(action)) {
			// Removals that are part of an update are skipped, so the cache entry survives a
			// replacement.
			if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false))
				return;
			service.infoCache.entries.remove(pkg);
			final Intent update = new Intent(
					"com.lorsaza.gphone.app2sd.PkgRemoved");
			service.appContext.sendBroadcast(update);
		}
	}
}
