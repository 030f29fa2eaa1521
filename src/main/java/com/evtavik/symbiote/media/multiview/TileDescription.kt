/*
 * Carries a tile's index and optional description between components as a Parcelable, defaulting
 * to -1 and null. writeToParcel writes the index and then the description, and the Parcel
 * constructor reads them back in that same order, so the two must always be changed together.
 */
package com.evtavik.symbiote.media.multiview

import android.os.Parcel
import android.os.Parcelable

data class TileDescription @JvmOverloads constructor(
    var index: Int = -1,
    var description: String? = null
): Parcelable {
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString()
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TileDescription> =
            object : Parcelable.Creator<TileDescription> {
                override fun createFromParcel(source: Parcel): TileDescription = TileDescription(source)
                override fun newArray(size: Int): Array<TileDescription?> = arrayOfNulls(size)
            }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(index)
        dest.writeString(description)
    }

    override fun describeContents() = 0
}
