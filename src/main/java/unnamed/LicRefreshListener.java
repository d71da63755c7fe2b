/*
 * Click handler on the license window whose only action is a call to LicWnd.doNothing; the clicked
 * view is ignored.
 */
package unnamed;

import android.view.View;

import com.lorsaza.gphone.app2sd.wnd.LicWnd;

public final class LicRefreshListener implements View.OnClickListener {
	public LicRefreshListener(LicWnd activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		LicWnd.doNothing();
	}

	final LicWnd activity;
}
