/*
 * Declines the move: it adds the service's package to PrefWnd's ignored list, then closes the
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

final class CancelMoveListener implements DialogInterface.OnClickListener {
	final MoveConfirmService service;

	CancelMoveListener(MoveConfirmService service) {
		this.service = service;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		PrefWnd.addIgnored(service, service.pkgName);
		dialog.dismiss();
	}
}
