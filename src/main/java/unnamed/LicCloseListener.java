/*
 * Click handler that closes the license window by finishing it; no other cleanup is done here.
 */
package unnamed;

import android.view.View;

import com.lorsaza.gphone.app2sd.wnd.LicWnd;

public final class LicCloseListener implements View.OnClickListener {
	public LicCloseListener(LicWnd activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}

	final LicWnd activity;
}
