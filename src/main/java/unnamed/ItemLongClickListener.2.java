package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;

/**
 * Long presses are ignored while action mode is on, so the event is not consumed.
 */
public final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final ManageAllAppsFrg frag;
	
	public ItemLongClickListener(final ManageAllAppsFrg frag) {
		this.frag = frag;
	}
	
	@Override
	public final boolean onItemLongClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		return frag.appIconHelper.inActionMode ? false : frag.appIconHelper.onItemLongClick(view);
	}
}
