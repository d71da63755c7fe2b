package unnamed;

import android.view.View;

import com.lorsaza.gphone.app2sd.wnd.AboutWnd;

/**
 * Consumes long clicks so nothing else handles them.
 */
public final class AboutWndLongClickListener implements View.OnLongClickListener {
	final AboutWnd aboutWnd;

	public AboutWndLongClickListener(AboutWnd _wnd) {
		this.aboutWnd = _wnd;
	}

	@Override
	public final boolean onLongClick(View v) {
		// Returning true marks the long click as handled.
		return true;
	}
}
