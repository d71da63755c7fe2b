/*
 * Dialog button listener with the same effect as AppActionClickListener: any button opens the
 * details screen for the stored package, using the fragment's current m_nType.
 */
package unnamed;

import android.content.DialogInterface;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;

public final class AppActionConfirmListener implements DialogInterface.OnClickListener {
	final ManageAllAppsFrg frag;
	final AppInfo item;
	
	public AppActionConfirmListener(final ManageAllAppsFrg frag, final AppInfo item) {
		this.frag = frag;
		this.item = item;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int whichButton) {
		AppItemHelper.openAppDetailsFromFragment(frag, item.packageName, frag.m_nType);
	}
}
