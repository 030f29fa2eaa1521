/*
 * A Parcelable creator that rebuilds TidRedirectParcelable from a Parcel and makes arrays of it
 * filled with nulls.
 */
package com.skt.tid

import android.os.Parcel
import android.os.Parcelable

class TidRedirectCreator : Parcelable.Creator<TidRedirectParcelable> {
    override fun createFromParcel(parcel: Parcel): TidRedirectParcelable = TidRedirectParcelable(parcel)

    override fun newArray(size: Int): Array<TidRedirectParcelable?> = arrayOfNulls(size)
}
