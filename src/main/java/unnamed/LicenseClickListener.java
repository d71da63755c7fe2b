/*
 * Positive-button handler for the purchase prompt. In fullscreen mode it opens LicWnd; otherwise
 * it opens the store's market details page for the pro package name.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.lorsaza.gphone.app2sd.wnd.LicWnd;

final class LicenseClickListener implements DialogInterface.OnClickListener {
	final Context context;
	
	LicenseClickListener(final Context context) {
		this.context = context;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (App.getInstance().fullscreen) {
			final Intent wnd = new Intent(context, LicWnd.class);
			context.startActivity(wnd);
		} else {
			final Uri uri = Uri.parse("market://details?id=" + App.getInstance().proPkgName);
			final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			try {
				context.startActivity(goToMarket);
			} catch (final ActivityNotFoundException anfe) {
				new AlertDialog.Builder(context)
						.setTitle(StringResources.no_market_app_title)
						.setMessage(StringResources.no_market_app_msg)
						.setPositiveButton(android.R.string.ok, null)
						.show();
			}
		}
	}
}
