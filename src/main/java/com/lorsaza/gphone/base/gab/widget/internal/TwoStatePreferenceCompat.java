/*
 * Boolean preference that flips its value on each click unless the change listener vetoes it, then
 * persists the new value, tells dependents and refreshes its view, all through one setter that
 * acts only on a real change. The initial value comes from storage or the declared default, read
 * as a boolean that falls back to false. Instance state is saved separately only for
 * non-persistent preferences, and restored only from this exact SavedState class.
 */
package com.lorsaza.gphone.base.gab.widget.internal;

import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;

import unnamed.TwoStateSavedStateCreator;

public abstract class TwoStatePreferenceCompat extends Preference {
    boolean checked;
    private boolean inverted;

    @Override
    protected void onClick() {
        super.onClick();
        boolean newCheckedState = !checked; // toggle
        // callChangeListener can reject the toggle, in which case the state stays as it was.
        if (callChangeListener(newCheckedState)) {
            setCheckedState(newCheckedState);
        }
    }

    private void setCheckedState(boolean checked) {
        // Setting the value it already holds does nothing: it is not persisted, and dependents and
        // views are not notified.
        if (this.checked != checked) {
            this.checked = checked;
            persistBoolean(checked);
            notifyDependencyChange(shouldDisableDependents());
            notifyChanged();
        }
    }

    @Override
    public boolean shouldDisableDependents() {
        // Without inversion, dependents are disabled while unchecked; with inversion, they are
        // disabled while checked.
        boolean shouldDisable = inverted ? checked : !checked;
        return shouldDisable || super.shouldDisableDependents();
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getBoolean(index, false);
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // The current field is the fallback when nothing is stored yet.
        boolean checked = restoreValue ? getPersistedBoolean(this.checked)
                : (Boolean) defaultValue;
        setCheckedState(checked);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();

        if (isPersistent()) {
            // No need to save instance state since it's persistent
            return superState;
        }

        final SavedState myState = new SavedState(superState);
        myState.checked = checked;
        return myState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // An exact class match is required, so a subclass of SavedState is passed straight to the
        // superclass.
        if (state == null || !state.getClass().equals(
                SavedState.class)) {
            // Didn't save state for us in onSaveInstanceState
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState myState = (SavedState) state;
        super.onRestoreInstanceState(myState.getSuperState());
        setCheckedState(myState.checked);
    }

    protected TwoStatePreferenceCompat() {
        super(null);
    }

    public static class SavedState extends Preference.BaseSavedState {
        boolean checked;

        public SavedState(Parcel source) {
            super(source);
            checked = source.readInt() == 1;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // Written after the superclass data, to match the order the Parcel constructor reads
            // it back: 1 for checked, 0 otherwise.
            dest.writeInt(checked ? 1 : 0);
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public static final Parcelable.Creator<SavedState> CREATOR =
                new TwoStateSavedStateCreator();
    }
}
