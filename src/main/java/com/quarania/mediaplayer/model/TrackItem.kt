/*
 * Describes one media track and lets it be passed through Android Parcels. Values come from the
 * full constructor or the mutable properties. writeToParcel writes the seven fields in a fixed
 * order, and both the Parcel constructor and readFromParcel read them back in that same order, so
 * all three must change together. The nullable groupIndex is written as -1 and read back as null.
 */
package com.quarania.mediaplayer.model

import android.os.Parcel
import android.os.Parcelable

class TrackItem() : Parcelable {
    /**
     * id is internal, yet callers can still test it through compareWithId, and toString leaves it
     * out.
     */
    internal var id: String? = null
    var trackName: String? = null
    var language: String? = null
    var groupIndex: Int? = null
    var trackIndex: Int = 0
    var isTrackSupported: Boolean = false
    var channelCount: Int = 0

    constructor(
        id: String?,
        trackName: String?,
        language: String?,
        groupIndex: Int?,
        trackIndex: Int,
        isTrackSupported: Boolean,
        channelCount: Int,
    ) : this() {
        this.id = id
        this.trackName = trackName
        this.language = language
        this.groupIndex = groupIndex
        this.trackIndex = trackIndex
        this.isTrackSupported = isTrackSupported
        this.channelCount = channelCount
    }

    constructor(inParcel: Parcel) : this() {
        id = inParcel.readString()
        trackName = inParcel.readString()
        language = inParcel.readString()
        // -1 is written for a missing group index
        groupIndex = inParcel.readInt().let { if (it == -1) null else it }
        trackIndex = inParcel.readInt()
        isTrackSupported = (inParcel.readInt() == 1)
        channelCount = inParcel.readInt()
    }

    fun compareWithId(id: String?): Boolean {
        return this.id == id
    }

    /**
     * Overwrites every field of this existing instance, using the same order and -1 handling as
     * the Parcel constructor.
     */
    fun readFromParcel(inParcel: Parcel) {
        id = inParcel.readString()
        trackName = inParcel.readString()
        language = inParcel.readString()
        inParcel.readInt().let {
            groupIndex = if (it == -1) null else it
        }
        trackIndex = inParcel.readInt()
        isTrackSupported = inParcel.readInt() == 1
        channelCount = inParcel.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(trackName)
        dest.writeString(language)
        // A real group index of -1 would come back as null after a round trip.
        dest.writeInt(groupIndex ?: -1)
        dest.writeInt(trackIndex)
        dest.writeInt(if (isTrackSupported) 1 else 0)
        dest.writeInt(channelCount)
    }

    override fun toString(): String {
        return "TrackItem(trackName=$trackName, language=$language, groupIndex=$groupIndex, " +
            "trackIndex=$trackIndex, isTrackSupported=$isTrackSupported, channelCount=$channelCount)"
    }

    companion object CREATOR : Parcelable.Creator<TrackItem> {
        override fun createFromParcel(parcel: Parcel): TrackItem {
            return TrackItem(parcel)
        }

        override fun newArray(size: Int): Array<TrackItem?> {
            return arrayOfNulls(size)
        }
    }
}
