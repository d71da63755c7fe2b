/*
 * Context menu listener that shares the captured app as plain text through an ACTION_SEND intent.
 * The subject is formatted with the app label. The body comes from a four-argument string that
 * includes a store page URL built from the package name. If no activity handles the send, an alert
 * with a close button is shown instead, and the click is always reported as handled.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;

final class ShareMenuListener implements MenuItem.OnMenuItemClickListener {
	final AppInfo mItem;
	final Activity mAct;

	ShareMenuListener(final AppItemHelper helper, final Activity act, final AppInfo item) {
		super();
		mHelper = helper;
		mAct = act;
		mItem = item;
	}

	final AppItemHelper mHelper;

	@Override
	public final boolean onMenuItemClick(final MenuItem item) {
		try {
			final Intent intent = new Intent(Intent.ACTION_SEND);
			final String subject = mAct.getString(StringResources.share_app_subject, mItem.label);
			final StringBuilder storeUrl = new StringBuilder(64);
			// The URL is this fixed prefix followed by the raw package name, so package a.b ends
			// the URL with id=a.b.
			storeUrl.append("https://play.google.com/store/apps/details?id=");
			storeUrl.append(mItem.packageName);
			// share_app_content must take four arguments in this order: label, store URL, this
			// app's title, and a link chosen by CacheOptions's dirty flag.
			intent.putExtra(Intent.EXTRA_TEXT, mAct.getString(StringResources.share_app_content, mItem.label, storeUrl.toString(),
					App.getInstance().pkgTitle,
					CacheOptions.getInstance().dirty ? "http://goo.gl/jhtTU" : "http://goo.gl/NPjDl"));
			intent.putExtra(Intent.EXTRA_SUBJECT, subject);
			intent.setType("text/plain");
			mAct.startActivity(intent);
		} catch (final ActivityNotFoundException ex) {
			new AlertDialog.Builder(mAct)
					.setTitle(StringResources.pref_share)
					.setMessage(StringResources.no_email_client)
					.setPositiveButton(StringResources.close, null)
					.show();
		}
		return true;
	}
}
