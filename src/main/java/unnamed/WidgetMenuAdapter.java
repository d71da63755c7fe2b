/*
 * Supplies the widget menu rows. While building them, it writes the row index of each action into
 * its WidgetMenuFragment, which onItemClick compares against. Row labels come from the free or
 * full string array, with a settings row added only when the host supplied a component.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

final class WidgetMenuAdapter extends BaseAdapter {

	final WidgetMenuFragment owner;
    private String[] labels;
    private LayoutInflater inflater;
    private ComponentName component;

    WidgetMenuAdapter(WidgetMenuFragment owner) {
    	this.owner = owner;
    	
    	Context context = this.owner.getActivity();
    	this.inflater = LayoutInflater.from(context);
    	// The fragment's isFull must be set before this constructor runs.
    	String[] items = context.getResources().getStringArray(owner.isFull ?
    			ArrayIds.widget_menu_items_full : ArrayIds.widget_menu_items_free);
    	if (this.owner.host != null) {
    		this.component = this.owner.host.getComponent();
    	}
    	
    	this.owner.clearIndex = 0;
    	this.owner.openAppIndex = 1;
    	this.owner.refreshIndex = 2;
    	// Without a component the settings row gets -1, a value no position matches.
    	if (this.component != null) {
    		this.owner.settingsIndex = 3;
    		this.owner.upgradeIndex = 4;
    	} else {
    		this.owner.settingsIndex = -1;
    		this.owner.upgradeIndex = 3;
    	}
    	// The full version has no upgrade row, so its index becomes -1.
    	if (owner.isFull) {
    		this.owner.upgradeIndex = -1;
    	}
    	
    	// an extra settings entry is inserted only when a component was given
    	if (this.component == null) {
    		// Without a component the array is used as is, so its length sets the row count.
    		this.labels = items;
    	} else {
    		// One extra slot for the settings row. Example: free version with a component gives 5
    		// rows, clear, open app, refresh, settings and upgrade at indices 0..4.
    		this.labels = new String[items.length + 1];
    		this.labels[this.owner.clearIndex] = items[0];
    		this.labels[this.owner.openAppIndex] = items[1];
    		this.labels[this.owner.refreshIndex] = items[2];
        	if (this.owner.settingsIndex >= 0) {
        		this.labels[this.owner.settingsIndex] = context.getString(StringResources.bl_menu_settings);
        	}
        	if (this.owner.upgradeIndex >= 0) {
        		this.labels[this.owner.upgradeIndex] = items[3];
        	}
    	}
    }

    @Override
    public int getCount() {
        return this.labels.length;
    }

    @Override
    public Object getItem(int position) {
        return this.labels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // In the free version only the clear row is disabled; in the full version every row is
        // enabled.
        return this.owner.isFull || (position != this.owner.clearIndex);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	View view = convertView;
        // Recycled rows are reused; the layout must be a single TextView, as the cast below
        // requires.
        if (view == null) {
            view = this.inflater.inflate(AppLayoutIds.menu_list_item, parent, false);
        }

        TextView textView = (TextView) view;
        textView.setText(this.labels[position]);
        // A row also greys out while the fragment reports busy.
        textView.setEnabled(isEnabled(position) && !this.owner.isBusy());
        return view;
    }
}
