package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.MediaSessionCompat;

/**
 * Raw Creator for ResultReceiverWrapper; reads through its public Parcel constructor.
 */
public final class ResultReceiverWrapperCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel parcel)
	{
		return new MediaSessionCompat.ResultReceiverWrapper(parcel);
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new MediaSessionCompat.ResultReceiverWrapper[size];
	}
}
