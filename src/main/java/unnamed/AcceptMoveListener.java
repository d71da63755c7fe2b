/*
 * Confirms the move: it opens the package action screen for the package, label and flags held by
 * the service, then closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class AcceptMoveListener implements DialogInterface.OnClickListener {
	final MoveConfirmService service;
	AcceptMoveListener(MoveConfirmService service) {
		this.service = service;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		PackageActionActivity.launch(service,
				service.pkgName, service.appName, service.flags);
		dialog.dismiss();
	}
}
