package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder.
 */
class AppViewHolder {
	/**
	 * Set once by the subclass constructor. bindItem uses it to choose between the grid and list
	 * casts.
	 */
	boolean gridItem;
	/** The all apps list view label. */
	TextView label;
	/** The all apps list view icon. */
	ImageView icon;
	/** The all apps ignore icon. */
	ImageView ignoreIcon;
	/** The icon which says this app is not able to move to SD. */
	ImageView noAppIcon;
	/** The info object that's bound to this view */
	AppInfo appInfo;

	AppViewHolder(boolean grid) {
		gridItem = grid;
	}
}
