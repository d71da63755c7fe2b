package com.lorsaza.gphone.app2sd.IO;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AppObjCreator;

/**
 * Parcelable snapshot of an app entry. Only name, packageName, onSdCard, ignored and size cross
 * the parcel.
 */
public class PseudoAppObj implements Parcelable {
	public String name;
	public String packageName;
	public boolean onSdCard;
	public boolean ignored;
	public long size;
	public boolean installed;

	public PseudoAppObj(Parcel in, byte unused) {
		this(in);
	}

	public PseudoAppObj() {}

	/**
	 * Reads must follow the exact order and types of writeToParcel. The installed field is not
	 * parceled, so it always arrives false.
	 */
	private PseudoAppObj(Parcel in) {
		name = in.readString();
		packageName = in.readString();
		// Booleans travel as ints. Only 1 reads as true.
		onSdCard = (1 == in.readInt());
		ignored = (1 == in.readInt());
		size = in.readLong();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(packageName);
		dest.writeInt(onSdCard ? 1 : 0);
		dest.writeInt(ignored ? 1 : 0);
		dest.writeLong(size);
	}

	public static final Parcelable.Creator<PseudoAppObj> CREATOR = new AppObjCreator();
}
