/*
 * Handles the select-all checkbox. Checking it replaces the selection with the package name of
 * each app that is not installed, and unchecking it empties the selection. The okay button and the
 * list rows are then refreshed.
 */
package unnamed;

import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import com.lorsaza.gphone.app2sd.IO.PseudoAppObj;

import java.util.Iterator;

final class OnAppCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final AppListActivity activity;
    OnAppCheckedListener(AppListActivity activity) {
        super();
        this.activity = activity;
        return;
    }

    // Selects every app that is not installed, or clears the selection.
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // While allSelected is true the change comes from code setting the box, as
        // ReloadCallbackImpl does, and nothing happens; a list with no adapter is also skipped.
        if ((!this.activity.allSelected) && (this.activity.listView.getAdapter() != null)) {
            if (isChecked) {
                this.activity.selected.clear();
                Iterator iterator = this.activity.apps.iterator();
                while (iterator.hasNext()) {
                    PseudoAppObj app = ((PseudoAppObj) iterator.next());
                    if (!app.installed) {
                        this.activity.selected.add(app.packageName);
                    }
                }
            } else {
                this.activity.selected.clear();
            }
            this.activity.updateOkayButton();
            ((BaseAdapter) this.activity.listView.getAdapter()).notifyDataSetChanged();
        }
    }
}
