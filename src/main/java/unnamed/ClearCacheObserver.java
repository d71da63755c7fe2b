/*
 * Receives the system's reply to a storage-freeing request and sends the stored broadcast,
 * whatever package name or success value the reply carries.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.pm.IPackageDataObserver;

final class ClearCacheObserver extends IPackageDataObserver.Stub {
	private PendingIntent intent;
	
	ClearCacheObserver(PendingIntent intent) {
		this.intent = intent;
	}
	
	@Override
    public final void onRemoveCompleted(String packageName, boolean succeeded) {
    	try {
    		AppLogger.log(App2SdApplication.getInstance(), "clear all cache: done");
			intent.send();
		} catch (PendingIntent.CanceledException e) {
			// the pending intent was canceled
		}
    }
}
