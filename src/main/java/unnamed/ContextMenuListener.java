/*
 * Forwards the grid's context-menu requests to the owning page's AppItemHelper, passing the
 * long-pressed cell view; nothing is built while the helper is null.
 */
package unnamed;

import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;

final class ContextMenuListener implements View.OnCreateContextMenuListener {
    final AppListFragment owner;

    ContextMenuListener(AppListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu arg0, View arg1, ContextMenu.ContextMenuInfo arg2) {
        // Grids report an AdapterContextMenuInfo, so the pressed cell is read from targetView.
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) arg2;
        if (null != owner.menuHelper) {
            owner.menuHelper.buildContextMenu(arg0, menuInfo.targetView);
        }
    }
}
