/*
 * Delayed task that, unless storageChanged is set, sends message 200 to the activity's handler
 * when the app signature is missing or its hash differs, making ShowcaseHandler finish the
 * activity.
 */
package unnamed;

import android.content.pm.Signature;

final class SignatureCheckTask implements Runnable {
	final ShowcaseActivity activity;

	SignatureCheckTask(ShowcaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (CacheOptions.getInstance().storageChanged) {
			return;
		}
		Signature sig = AppSignatureHelper.getSignature(activity);
		if (sig == null || sig.hashCode() != -1105923880) {
			((ShowcaseActivity) activity).handler.sendEmptyMessage(200);
		}
	}
}
