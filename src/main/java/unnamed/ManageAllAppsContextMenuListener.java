/*
 * Builds the long-press context menu for the manage-apps grid by handing the menu and the pressed
 * row view to the fragment's appIconHelper.
 */
package unnamed;

import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;

public final class ManageAllAppsContextMenuListener implements View.OnCreateContextMenuListener {
	final ManageAllAppsFrg frag;
	
	public  ManageAllAppsContextMenuListener(final ManageAllAppsFrg frag) {
		this.frag = frag;
	}
	
	@Override
	public final void onCreateContextMenu(final ContextMenu menu, final View view,
			final ContextMenu.ContextMenuInfo menuInfo) {
		// The cast relies on the menu being opened from an AdapterView, whose menuInfo carries the
		// target row view.
		final AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		frag.appIconHelper.buildContextMenu(menu, info.targetView);
	}
}
