/*
 * Holder for grid cells: one size or time text plus the checkable root.
 */
package unnamed;

import android.widget.Checkable;
import android.widget.TextView;

final class GridViewHolder extends AppViewHolder {
	GridViewHolder() {
		super(true);
	}

	TextView sizeView;
	Checkable checkable;
}
