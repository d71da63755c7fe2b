/*
 * Opens the owning page's item menu for a tapped grid cell through its AppItemHelper; taps do
 * nothing while the helper is null.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    final AppListFragment owner;

    ItemClickListener(AppListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (null != owner.menuHelper) {
            owner.menuHelper.showItemMenu(view);
        }
    }
}
