/*
 * Holds one selectable media track (name, language, group index, track index, support flag) and
 * carries it across Android Parcels. Fields can be set only through the constructors or
 * readFromParcel, and readFromParcel must read them in the same order that writeToParcel writes
 * them.
 */
package com.priterix.model

import android.os.Parcel
import android.os.Parcelable

class TrackItem() : Parcelable {
    var trackName: String = ""
        private set
    var language: String = ""
        private set
    var trackGroupIndex: Int = 0
        private set
    var trackIndex: Int = 0
        private set
    var isTrackSupported: Boolean = false
        private set

    constructor(
        trackName: String,
        language: String,
        trackGroupIndex: Int,
        trackIndex: Int,
        isTrackSupported: Boolean = false
    ) : this() {
        this.trackName = trackName
        this.language = language
        this.trackGroupIndex = trackGroupIndex
        this.trackIndex = trackIndex
        this.isTrackSupported = isTrackSupported
    }

    /**
     * Runs the empty constructor's defaults first, then overwrites every field from the parcel.
     */
    constructor(inParcel: Parcel) : this() {
        readFromParcel(inParcel)
    }

    companion object CREATOR : Parcelable.Creator<TrackItem> {
        override fun createFromParcel(parcel: Parcel): TrackItem {
            return TrackItem(parcel)
        }

        override fun newArray(size: Int): Array<TrackItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    fun readFromParcel(inParcel: Parcel) {
        // A null string read from the parcel becomes an empty string, so trackName and language
        // never hold null.
        trackName = inParcel.readString() ?: ""
        language = inParcel.readString() ?: ""
        trackGroupIndex = inParcel.readInt()
        trackIndex = inParcel.readInt()
        // The flag travels as an int; only 1 reads back as true, and any other value reads as
        // false.
        isTrackSupported = inParcel.readInt() == 1
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel reads are positional, so this write order must match readFromParcel field for
        // field.
        dest.writeString(trackName)
        dest.writeString(language)
        dest.writeInt(trackGroupIndex)
        dest.writeInt(trackIndex)
        dest.writeInt(if (isTrackSupported) 1 else 0)
    }
}
