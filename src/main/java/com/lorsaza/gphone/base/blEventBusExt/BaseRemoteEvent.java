/*
 * Marker type for events that must be Parcelable; it declares no members of its own.
 */
package com.lorsaza.gphone.base.blEventBusExt;

import android.os.Parcelable;

public interface BaseRemoteEvent extends Parcelable {
}
