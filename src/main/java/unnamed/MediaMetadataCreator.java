package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaMetadataCompat;

/**
 * Raw Creator that rebuilds MediaMetadataCompat; the byte argument only selects the parcel
 * constructor.
 */
public final class MediaMetadataCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(final Parcel parcel)
	{
		return new MediaMetadataCompat(parcel, (byte) 0);
	}

	@Override
	public final Object[] newArray(final int size)
	{
		// Holds only nulls until the caller fills the array.
		return new MediaMetadataCompat[size];
	}
}
