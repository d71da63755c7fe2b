/*
 * Shares the app through an ACTION_SEND text/plain intent whose subject and body come from string
 * resources, with the app title and a store link filled into the body. If no app can take the
 * intent, it shows a dialog with a close button instead, and the tap is always reported handled.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.preference.Preference;
import android.support.v7.app.AlertDialog;

final class ShareClickListener implements Preference.OnPreferenceClickListener {
	final SettingsFragment fragment;
	ShareClickListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onPreferenceClick(Preference pref) {
		final Context ctx = fragment.getHostActivity();
		final String title = ctx.getString(StringResources.share_email_subject);
		// storageChanged selects the Amazon Appstore link instead of the Google Play one; both are
		// built by appending the package name.
		final String marketUrl = CacheOptions.getInstance().storageChanged ?
			"http://www.amazon.com/gp/mas/dl/android?p=" + ctx.getPackageName() :
			"https://play.google.com/store/apps/details?id=" + ctx.getPackageName();
		final String content = ctx.getString(StringResources.share_email_content,
				App2SdApplication.getInstance().pkgTitle, marketUrl);
		try {
			Intent i = new Intent(Intent.ACTION_SEND);
			i.putExtra(Intent.EXTRA_SUBJECT, title);
			i.putExtra(Intent.EXTRA_TEXT, content);
			i.setType("text/plain");
			ctx.startActivity(i);
		} catch (ActivityNotFoundException e) {
			new AlertDialog.Builder(ctx)
				.setMessage(StringResources.no_email_client)
				.setPositiveButton(StringResources.close, null)
				.show();
		}
		return true;
	}
}
