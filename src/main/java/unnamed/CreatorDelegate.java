/*
 * Supplies the parcel-reading and array logic that both creator wrappers forward to.
 */
package unnamed;

import android.os.Parcel;

public interface CreatorDelegate<T>
{
	T createFromParcel(Parcel parcel, ClassLoader loader);

	T[] newArray(int size);
}
