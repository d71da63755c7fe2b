/*
 * Parcelable creator that rebuilds a Toolbar.SavedState from a Parcel and makes typed arrays of it
 * for the restoration of saved state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.Toolbar;

public final class ToolbarSavedStateCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new Toolbar.SavedState(parcel);
	}

	@Override
	public final Object[] newArray(int size) {
		// The array holds nulls until the caller fills it.
		return new Toolbar.SavedState[size];
	}
}
