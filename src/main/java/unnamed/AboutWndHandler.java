/*
 * Handler that loads a URL into the AboutWnd's web view when it receives message code 100; any
 * other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.lorsaza.gphone.app2sd.wnd.AboutWnd;

public final class AboutWndHandler extends Handler {
	final AboutWnd aboutWnd;

	public AboutWndHandler(AboutWnd _wnd) {
		this.aboutWnd = _wnd;
	}

	@Override
	public final void handleMessage(Message msg) {
		String content;
		if (msg.what == 100) {
			// msg.obj must hold a String for code 100, or the cast throws.
			content = (String) msg.obj;
			// When getWebView returns null the message is dropped without loading anything.
			if (AboutWnd.getWebView(aboutWnd) != null) {
				AboutWnd.getWebView(aboutWnd).loadUrl(content);
			}
		}
	}
}
