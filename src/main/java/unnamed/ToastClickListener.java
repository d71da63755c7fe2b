/*
 * Passes a click on the toast's view to PersistentToast.onToastClicked, together with the toast
 * given at construction.
 */
package unnamed;

import android.view.View;

import com.lorsaza.gphone.app2sd.main.PersistentToast;

public final class ToastClickListener implements View.OnClickListener {
	final PersistentToast toast;

	public ToastClickListener(PersistentToast toast) {
		this.toast = toast;
	}

	@Override
	public final void onClick(View view) {
		PersistentToast.onToastClicked(toast);
	}
}
