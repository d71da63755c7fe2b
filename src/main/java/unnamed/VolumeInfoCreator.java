package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.ParcelableVolumeInfo;

/**
 * Raw Creator that rebuilds ParcelableVolumeInfo from its parcel constructor.
 */
public final class VolumeInfoCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel parcel)
	{
		return new ParcelableVolumeInfo(parcel);
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new ParcelableVolumeInfo[size];
	}
}
