/*
 * Click listener that adds the AboutWnd's package name to PrefWnd's ignored list, sets result code
 * 2 for the caller, then closes the window.
 */
package unnamed;

import android.view.View;

import com.lorsaza.gphone.app2sd.wnd.AboutWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

public final class AboutWndSaveListener implements View.OnClickListener {
	final AboutWnd aboutWnd;

	public AboutWndSaveListener(AboutWnd _wnd) {
		this.aboutWnd = _wnd;
	}

	@Override
	public final void onClick(View v) {
		PrefWnd.addIgnored(aboutWnd, AboutWnd.getPkgName(aboutWnd));
		aboutWnd.setResult(2);
		aboutWnd.finish();
	}
}
