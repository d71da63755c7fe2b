/*
 * Holder for list rows: total, code, data and cache size texts with their titles, the install time
 * and the checkable root.
 */
package unnamed;

import android.widget.Checkable;
import android.widget.TextView;

final class ListViewHolder extends AppViewHolder {
	ListViewHolder() {
		super(false);
	}

	Checkable checkable;
	TextView totalSizeView, codeSizeView, dataSizeView, cacheSizeView;
	TextView totalSizeTitle, codeSizeTitle, dataSizeTitle, cacheSizeTitle;
	TextView installTimeView;
}
