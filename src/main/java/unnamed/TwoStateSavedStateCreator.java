/*
 * Rebuilds the two-state preference's SavedState from a Parcel through SavedState's own
 * constructor, and makes typed arrays of it, as Parcelable.Creator requires.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorsaza.gphone.base.gab.widget.internal.TwoStatePreferenceCompat;

/**
 * Parcelable creator of the two-state preference's saved state.
 */
public final class TwoStateSavedStateCreator implements Parcelable.Creator<TwoStatePreferenceCompat.SavedState> {
	@Override
	public TwoStatePreferenceCompat.SavedState createFromParcel(Parcel source) {
		return new TwoStatePreferenceCompat.SavedState(source);
	}

	@Override
	public TwoStatePreferenceCompat.SavedState[] newArray(int size) {
		// Every element starts null; only the length and element type are set here.
		return new TwoStatePreferenceCompat.SavedState[size];
	}
}
