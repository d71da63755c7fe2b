package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

/**
 * Rebuilds Fragment.SavedState from a parcel and creates typed arrays of it.
 */
public final class SavedStateCreator3 implements Parcelable.Creator {
	@Override
	public Object createFromParcel(final Parcel in) {
		return new Fragment.SavedState(in);
	}

	@Override
	public Object[] newArray(final int size) {
		return new Fragment.SavedState[size];
	}
}
