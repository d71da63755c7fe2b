package com.lorsaza.gphone.app2sd.IO;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AppObjCreator;

/**
 * Parcelable snapshot of an app entry. Only name, path, hidden, locked and size cross the parcel.
 */
public class PseudoAppObj implements Parcelable {
	public String name;
	public String path;
	public boolean hidden;
	public boolean locked;
	public long size;
	public boolean checked;

	public PseudoAppObj(Parcel in, byte unused) {
		this(in);
	}

	public PseudoAppObj() {}

	/**
	 * Reads must follow the exact order and types of writeToParcel. The checked field is not
	 * parceled, so it always arrives false.
	 */
	private PseudoAppObj(Parcel in) {
		name = in.readString();
		path = in.readString();
		// Booleans travel as ints. Only 1 reads as true.
		hidden = (1 == in.readInt());
		locked = (1 == in.readInt());
		size = in.readLong();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(path);
		dest.writeInt(hidden ? 1 : 0);
		dest.writeInt(locked ? 1 : 0);
		dest.writeLong(size);
	}

	public static final Parcelable.Creator<PseudoAppObj> CREATOR = new AppObjCreator();
}
