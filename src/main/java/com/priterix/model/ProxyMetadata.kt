/*
 * Carries playback and ad-timing state across Android components as a Parcelable. The fields are
 * written in a fixed order, and the Parcel constructor reads them back in that order.
 */
package com.priterix.model

import android.os.Parcel
import android.os.Parcelable

class ProxyMetadata() : Parcelable {
    var isPlay: Boolean = false

    /**
     * Defaults to -1 until set, like remainingTimeToAdEnd.
     */
    var remainingTimeToAdStart: Int = -1

    var externalSmrAd: Boolean = false

    var remainingTimeToAdEnd: Int = -1

    var additional: String? = null

    constructor(parcel: Parcel) : this() {
        // Booleans travel as Int, and only 1 reads back as true, so 0 or any other value gives
        // false.
        isPlay = parcel.readInt() == 1
        remainingTimeToAdStart = parcel.readInt()
        externalSmrAd = parcel.readInt() == 1
        remainingTimeToAdEnd = parcel.readInt()
        // Read with readString without a fallback, so a null additional comes back as null, unlike
        // the strings in AdMetadata.
        additional = parcel.readString()
    }

    /**
     * The write order must match the Parcel constructor field by field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isPlay) 1 else 0)
        parcel.writeInt(remainingTimeToAdStart)
        parcel.writeInt(if (externalSmrAd) 1 else 0)
        parcel.writeInt(remainingTimeToAdEnd)
        parcel.writeString(additional)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "ProxyMetadata(isPlay=$isPlay, remainingTimeToAdStart=$remainingTimeToAdStart, " +
                "externalSmrAd=$externalSmrAd, remainingTimeToAdEnd=$remainingTimeToAdEnd, " +
                "additional=$additional)"
    }

    companion object CREATOR : Parcelable.Creator<ProxyMetadata> {
        override fun createFromParcel(parcel: Parcel): ProxyMetadata {
            return ProxyMetadata(parcel)
        }

        override fun newArray(size: Int): Array<ProxyMetadata?> {
            return arrayOfNulls(size)
        }
    }
}
