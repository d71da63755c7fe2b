/*
 * Keeps the activity's selected package set in step with one row's checkbox: it reads the row
 * position from the button's tag, looks up that app in the activity's list, adds or removes its
 * package name, then refreshes the okay button.
 */
package unnamed;

import android.widget.CompoundButton;

import com.lorsaza.gphone.app2sd.IO.PseudoAppObj;

final class AppCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final InstallAppsAdapter adapter;
    AppCheckedListener(InstallAppsAdapter adapter) {
        super();
        this.adapter = adapter;
        return;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        String packageName;
        // The position comes from the tag that InstallAppsAdapter.getView sets before attaching this
        // listener.
        Integer position = ((Integer) button.getTag());
        PseudoAppObj app = this.adapter.activity.apps.get(position);
        // A null entry at that position leaves both the selection and the button untouched.
        if (app != null) {
            packageName = app.packageName;
            if (isChecked) {
                this.adapter.activity.selected.add(packageName);
            } else {
                this.adapter.activity.selected.remove(packageName);
            }
            this.adapter.activity.updateOkayButton();
        }
        return;
    }
}
