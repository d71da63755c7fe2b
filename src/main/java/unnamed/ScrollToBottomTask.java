/*
 * Runnable that scrolls a ScrollView to its end; AppLogFragment posts it after setting the log
 * text.
 */
package unnamed;

import android.view.View;
import android.widget.ScrollView;

final class ScrollToBottomTask implements Runnable {

	ScrollToBottomTask(ScrollView sv) {
		this.sv = sv;
	}
	
	@Override
	public final void run() {
		sv.fullScroll(View.FOCUS_DOWN);
	}
	
	final ScrollView sv;

}
