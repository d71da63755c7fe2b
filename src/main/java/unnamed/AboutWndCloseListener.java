/*
 * Click listener that closes the AboutWnd it was built with by calling finish on every click.
 */
package unnamed;

import android.view.View;

import com.lorsaza.gphone.app2sd.wnd.AboutWnd;

public final class AboutWndCloseListener implements View.OnClickListener {
	final AboutWnd aboutWnd;

	public AboutWndCloseListener(AboutWnd _wnd) {
		this.aboutWnd = _wnd;
	}

	@Override
	public final void onClick(View v) {
		aboutWnd.finish();
	}
}
