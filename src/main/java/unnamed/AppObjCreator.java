/*
 * Rebuilds PseudoAppObj instances from a Parcel and allocates typed arrays of them, as the Android
 * Parcelable creator contract requires.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorsaza.gphone.app2sd.IO.PseudoAppObj;

public final class AppObjCreator implements Parcelable.Creator {
    public AppObjCreator()
    {
        return;
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return new PseudoAppObj(parcel, (byte) 0);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new PseudoAppObj[size];
    }
}
