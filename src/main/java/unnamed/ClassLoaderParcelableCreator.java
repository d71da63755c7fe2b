/*
 * Forwards each Parcelable creation call to a CreatorDelegate, so one delegate serves both the
 * plain and the ClassLoader-aware creator paths.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {@link Parcelable.ClassLoaderCreator} that delegates to a {@link CreatorDelegate}.
 *
 */
final public class ClassLoaderParcelableCreator<T> implements Parcelable.ClassLoaderCreator<T>
{
	final private CreatorDelegate<T> creator;

	public ClassLoaderParcelableCreator(final CreatorDelegate<T> creator)
	{
		this.creator = creator;
	}

	@Override
	public final T createFromParcel(Parcel parcel)
	{
		// The one-argument path has no loader, so null goes to the delegate, which must handle it.
		return this.creator.createFromParcel(parcel, null);
	}

	@Override
	public final T createFromParcel(Parcel parcel, ClassLoader loader)
	{
		return this.creator.createFromParcel(parcel, loader);
	}

	@Override
	public final T[] newArray(int size)
	{
		return this.creator.newArray(size);
	}
}
