/*
 * Parcelable creator for blDialogPreference.SavedState: it rebuilds one instance from a Parcel and
 * allocates SavedState arrays of the requested size. It implements the raw Creator type, so both
 * methods return Object.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorsaza.gphone.base.gab.preference.blDialogPreference;

public final class SavedStateCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel source)
	{
		return new blDialogPreference.SavedState(source);
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new blDialogPreference.SavedState[size];
	}
}
