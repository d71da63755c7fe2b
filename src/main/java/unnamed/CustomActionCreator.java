package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.PlaybackStateCompat;

/**
 * Raw Creator for PlaybackStateCompat.CustomAction; the byte argument only selects the parcel
 * constructor.
 */
public final class CustomActionCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel parcel)
	{
		return new PlaybackStateCompat.CustomAction(parcel, (byte) 0);
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new PlaybackStateCompat.CustomAction[size];
	}
}
