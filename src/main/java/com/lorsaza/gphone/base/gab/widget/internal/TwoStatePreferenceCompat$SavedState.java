package com.lorsaza.gphone.base.gab.widget.internal;

import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;

import unnamed.TwoStateSavedStateCreator;

/**
 * Parcel layout is the base state followed by one int, 1 for checked and 0 otherwise; both
 * constructors and writeToParcel must keep that order.
 */
public class TwoStatePreferenceCompat$SavedState extends Preference.BaseSavedState {
    boolean checked;

    public TwoStatePreferenceCompat$SavedState(Parcel source) {
        super(source);
        // Any value other than 1 reads back as unchecked.
        checked = source.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(checked ? 1 : 0);
    }

    public TwoStatePreferenceCompat$SavedState(Parcelable superState) {
        super(superState);
    }

    public static final Parcelable.Creator<TwoStatePreferenceCompat$SavedState> CREATOR =
            new TwoStateSavedStateCreator();
}
