package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final AppListFragment owner;

    ItemLongClickListener(AppListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returns false, leaving the press unconsumed, when there is no helper or long clicks are
        // disabled.
        return null != owner.menuHelper && !owner.menuHelper.longClickDisabled ? owner.menuHelper.handleLongClick(view) : false;
    }
}
