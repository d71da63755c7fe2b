/*
 * Runs after app data loads. It sets each app's installed flag from whether the store has an entry
 * for its package, then selects every app that is not installed. It then refreshes the button, the
 * sizes, the order and the adapter, and sets the select-all box.
 */
package unnamed;

import com.lorsaza.gphone.app2sd.IO.PseudoAppObj;

import java.util.Iterator;

final class ReloadCallbackImpl implements DataLoadListener {
    final AppListActivity activity;
    ReloadCallbackImpl(AppListActivity activity) {
        super();
        this.activity = activity;
        return;
    }

    // Marks installed apps and preselects all the others.
    @Override
    public final void onDataLoaded(boolean loaded) {
        Iterator iterator = this.activity.apps.iterator();
        while (iterator.hasNext()) {
            PseudoAppObj app = ((PseudoAppObj) iterator.next());
            app.installed = this.activity.appStore.findEntry(app.packageName) != null;
        }
        this.activity.selected.clear();
        Iterator selectIterator = this.activity.apps.iterator();
        while (selectIterator.hasNext()) {
            PseudoAppObj app = ((PseudoAppObj) selectIterator.next());
            if (!app.installed) {
                this.activity.selected.add(app.packageName);
            }
        }
        this.activity.updateOkayButton();
        this.activity.updateCodeSizes();
        // Sorting relies on the installed flags set above, since AppSortComparator puts apps that
        // are not installed first.
        this.activity.sortApps();
        this.activity.resetAdapter();
        // allSelected is raised around setChecked so OnAppCheckedListener ignores this call and
        // does not rebuild the selection just made.
        this.activity.allSelected = true;
        // With no app left to install, the selection is empty and the select-all box is disabled.
        this.activity.selectAllBox.setEnabled(this.activity.selected.size() > 0);
        this.activity.selectAllBox.setChecked(true);
        this.activity.allSelected = false;
        return;
    }
}
