/*
 * Grid item click listener that ignores position and id and passes the tapped view to the
 * fragment's appIconHelper, which shows that item's menu.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;

public final class ManageAllAppsClickListener implements AdapterView.OnItemClickListener {
	final ManageAllAppsFrg frag;
	
	public ManageAllAppsClickListener(final ManageAllAppsFrg frag) {
		this.frag = frag;
	}
	
	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		frag.appIconHelper.showItemMenu(view);
	}
}
