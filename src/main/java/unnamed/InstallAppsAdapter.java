/*
 * Binds the activity's app list to list rows. Each row shows the name, the package name and the
 * size, an installed marker, and a checkbox only for apps not yet installed. The checkbox state
 * mirrors the activity's selected set. Changes flow back through one shared AppCheckedListener,
 * which finds the app by the position stored in the checkbox tag. Rows are recycled, so binding
 * rewrites each view it shows.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lorsaza.gphone.app2sd.IO.PseudoAppObj;

final class InstallAppsAdapter extends BaseAdapter {
    final AppListActivity activity;
    private CompoundButton.OnCheckedChangeListener checkedListener;
    private LayoutInflater inflater;

    InstallAppsAdapter(AppListActivity activity) {
        super();
        this.checkedListener = new AppCheckedListener(this);
        this.activity = activity;
        this.inflater = this.activity.getLayoutInflater();
        return;
    }

    @Override
    public final int getCount() {
        return this.activity.apps.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.getApp(position);
    }

    private PseudoAppObj getApp(int position) {
        return this.activity.apps.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is just the position, so an app's id changes whenever the list is re-sorted.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.inflater.inflate(AppLayoutIds.app_list_item, parent, false);
            // A new row's tag caches its checkbox, so recycled rows skip that lookup; the checkbox
            // itself later gets its own tag holding the position.
            convertView.setTag(ViewUtils.findView(convertView, ViewIds3.selected));
        }
        TextView nameView = ((TextView) ViewUtils.findView(convertView, ViewIds3.name));
        TextView infoView = ((TextView) ViewUtils.findView(convertView, ViewIds3.info));
        TextView installedView = ((TextView) ViewUtils.findView(convertView, ViewIds3.installed));
        CheckBox checkBox = ((CheckBox) convertView.getTag());
        PseudoAppObj app = this.getApp(position);
        if (app != null) {
            nameView.setText(app.name);
            installedView.setVisibility(app.installed ? View.VISIBLE : View.GONE);
            int checkBoxVisibility = View.GONE;
            if (!app.installed) {
                checkBoxVisibility = View.VISIBLE;
            }
            checkBox.setVisibility(checkBoxVisibility);
            if (!app.installed) {
                // The listener is detached before setChecked, so restoring the stored state on a
                // recycled row does not fire the listener and alter the selection.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(this.activity.selected.contains(app.packageName));
                // The tag is rewritten on every bind because a recycled checkbox would otherwise
                // still hold an earlier row's position.
                checkBox.setTag(Integer.valueOf(position));
                checkBox.setOnCheckedChangeListener(this.checkedListener);
            }
            long size = app.size;
            // A size of zero or less shows only the package name; for example, size 0 gives a
            // single line.
            if (size <= 0) {
                infoView.setText(app.packageName);
            } else {
                // Example: the package name, then on a new line the size from SizeFormatUtil.formatSize
                // with 2 as its second argument.
                infoView.setText((app.packageName + "\n" + SizeFormatUtil.formatSize(size, 2, false)));
            }
        }
        return convertView;
    }
}
