package unnamed;

import android.content.Context;

import com.lorsaza.gphone.app2sd.widget.AppMgrSrvc;

/**
 * Whether a size scan of AppMgrSrvc is still under way, so its stored sizes are not final yet.
 */
public final class SizeScanState {
	private SizeScanState() {
	}

	/**
	 * The context is not used; the answer is the service's static running flag.
	 */
	public static boolean isPending(Context context) {
		return AppMgrSrvc.isRunning();
	}
}
