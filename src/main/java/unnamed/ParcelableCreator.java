/*
 * Plain Parcelable.Creator counterpart of ClassLoaderParcelableCreator: it forwards each call to a
 * CreatorDelegate, passing a null ClassLoader because this interface supplies none.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final public class ParcelableCreator<T> implements Parcelable.Creator<T>
{
	final CreatorDelegate<T> creator;

	public ParcelableCreator(final CreatorDelegate<T> creator)
	{
		this.creator = creator;
	}

	@Override
	public final T createFromParcel(Parcel parcel)
	{
		return this.creator.createFromParcel(parcel, null);
	}

	@Override
	public final T[] newArray(int size)
	{
		return this.creator.newArray(size);
	}
}
