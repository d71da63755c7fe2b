package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.MediaSessionCompat;

/**
 * Raw Creator for MediaSessionCompat.QueueItem; the byte argument only selects the parcel
 * constructor.
 */
public final class QueueItemCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(final Parcel parcel)
	{
		return new MediaSessionCompat.QueueItem(parcel, (byte) 0);
	}

	@Override
	public final Object[] newArray(final int size)
	{
		return new MediaSessionCompat.QueueItem[size];
	}
}
