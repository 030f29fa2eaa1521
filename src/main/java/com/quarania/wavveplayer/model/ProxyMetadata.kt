/*
 * Carries ad timing and play state as a Parcelable so it can travel in Bundles or across
 * processes. Its fields are written and read as ints and one string, in a fixed order.
 */
package com.quarania.wavveplayer.model

import android.os.Parcel
import android.os.Parcelable

class ProxyMetadata() : Parcelable {
    /**
     * -1 is the default for both ad countdowns until they are set.
     */
    var remainingTimeToAdStart: Int = -1
    var remainingTimeToAdEnd: Int = -1
    var isPlay: Boolean = false
    var externalSmrAd: Boolean = false
    var additional: String? = null

    constructor(parcel: Parcel) : this() {
        // Reads must mirror the order in writeToParcel exactly, or fields receive each other's
        // values; booleans travel as 1 or 0.
        isPlay = parcel.readInt() == 1
        remainingTimeToAdStart = parcel.readInt()
        externalSmrAd = parcel.readInt() == 1
        remainingTimeToAdEnd = parcel.readInt()
        additional = parcel.readString()
    }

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
        return "ProxyMetadata(isPlay=$isPlay, remainingTimeToAdStart=$remainingTimeToAdStart" +
            ", externalSmrAd=$externalSmrAd, remainingTimeToAdEnd=$remainingTimeToAdEnd" +
            ", additional=$additional)"
    }

    /**
     * Naming the companion CREATOR lets Android find the Parcelable creator.
     */
    companion object CREATOR : Parcelable.Creator<ProxyMetadata> {
        override fun createFromParcel(parcel: Parcel): ProxyMetadata {
            return ProxyMetadata(parcel)
        }

        override fun newArray(size: Int): Array<ProxyMetadata?> {
            return arrayOfNulls(size)
        }
    }
}
