package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;

/**
 * Long-press listener of the app grid, for an AppListFragment page or a ManageAllAppsFrg list.
 * Long presses are ignored while action mode is on, so the event is not consumed.
 */
public final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final AppListFragment owner;
    final ManageAllAppsFrg frag;

    ItemLongClickListener(AppListFragment owner) {
        this.owner = owner;
        this.frag = null;
    }

    public ItemLongClickListener(final ManageAllAppsFrg frag) {
        this.owner = null;
        this.frag = frag;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (null != frag) {
            return frag.appIconHelper.mContextMenuOpen ? false : frag.appIconHelper.canShowMenu(view);
        }
        // Returns false, leaving the press unconsumed, when there is no helper or long clicks are
        // disabled.
        return null != owner.menuHelper && !owner.menuHelper.mContextMenuOpen ? owner.menuHelper.canShowMenu(view) : false;
    }
}
