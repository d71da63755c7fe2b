/*
 * Dialog button listener that, for any button, opens the details screen for the stored app's
 * package through AppItemHelper, passing the fragment's m_nType as read at click time.
 */
package unnamed;

import android.content.DialogInterface;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;

public final class AppActionClickListener implements DialogInterface.OnClickListener {
	final ManageAllAppsFrg frag;
	final AppInfo item;
	
	public AppActionClickListener(final ManageAllAppsFrg frag, final AppInfo item) {
		this.frag = frag;
		this.item = item;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int whichButton) {
		AppItemHelper.openAppDetailsFromFragment(frag, item.packageName, frag.m_nType);
	}
}
