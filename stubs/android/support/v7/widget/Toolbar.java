package android.support.v7.widget;

import android.content.Context;
import android.os.Parcel;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for appcompat-v7's Toolbar: the framework android.widget.Toolbar under the appcompat
 * name, so layouts and ActionBarActivity.setSupportActionBar can use it.
 */
public class Toolbar extends android.widget.Toolbar {
	/**
	 * Only this constructor here; appcompat's Toolbar also takes a Context alone.
	 */
	public Toolbar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Saved toolbar state as appcompat parcels it: the expanded menu item id and the overflow flag. */
	public static class SavedState extends View.BaseSavedState {
		private int expandedMenuItemId;
		private boolean isOverflowOpen;

		public SavedState(Parcel source) {
			super(source);
			expandedMenuItemId = source.readInt();
			isOverflowOpen = source.readInt() != 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(expandedMenuItemId);
			out.writeInt(isOverflowOpen ? 1 : 0);
		}
	}
}
