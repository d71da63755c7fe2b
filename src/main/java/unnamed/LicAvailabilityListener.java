/*
 * Click handler on the license window. It opens the availability URL from a string resource, after
 * LicWnd.expandLocale has rewritten it, in whatever app handles ACTION_VIEW.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lorsaza.gphone.app2sd.wnd.LicWnd;

public final class LicAvailabilityListener implements View.OnClickListener {
	public LicAvailabilityListener(LicWnd activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		try {
			String availabilityUrl = LicWnd.expandLocale(activity.getString(StringResources.lic_iab_availability_url));
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(availabilityUrl));
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			/* No activity can handle this Intent */
		}
	}

	final LicWnd activity;
}
