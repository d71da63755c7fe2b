package unnamed;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.MediaSessionCompat;

/**
 * Creator 用于 framework 序列化 Token 对象
 */
public final class SessionTokenCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel parcel)
	{
		// From API 21 the token wraps a parcelable framework token, before that a raw binder; the
		// read must match how it was written.
		final Object inner = (Build.VERSION.SDK_INT >= 21) ? parcel.readParcelable(null) : parcel.readStrongBinder();
		return new MediaSessionCompat.Token(inner);
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new MediaSessionCompat.Token[size];
	}
}
