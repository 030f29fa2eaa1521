/*
 * Holds one selectable track as a mutable Parcelable so it can move between Android components.
 * The Parcel constructor and CREATOR rebuild an instance through readFromParcel, which must read
 * fields in the same order and encoding that writeToParcel writes them. Equality and hashing use
 * only group and track index, while compareWithId matches on id.
 */
package com.quarania.wavveplayer.model

import android.os.Parcel
import android.os.Parcelable

data class TrackInfoModel(
    var id:String? = null,
    var trackName : String? = null,
    var language:String? = null,

    var groupIndex:Int? = null,
    var trackIndex:Int = 0,

    var isTrackSupported:Boolean = false,
    var channelCount:Int = 0
) : Parcelable{

    constructor(inParcel: Parcel) : this() {
        readFromParcel(inParcel)
    }

    fun compareWithId(id:String?) :Boolean{
        return this.id ==id
    }

    // a group index of -1 in the parcel stands for null
    fun readFromParcel(inParcel: Parcel?) {
        id = inParcel?.readString()
        trackName = inParcel?.readString()
        language = inParcel?.readString()
        // Turns the -1 written for null back into null, so a groupIndex set to -1 directly also
        // reads back as null.
        groupIndex = inParcel?.readInt()?.takeIf { it != -1 }
        // With a null parcel, strings and group become null, indices become -1 and the flag
        // becomes false.
        trackIndex = inParcel?.readInt() ?: -1
        isTrackSupported = inParcel?.readInt() == 1
        channelCount = inParcel?.readInt() ?: -1
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(trackName)
        dest.writeString(language)
        dest.writeInt(groupIndex ?: -1)
        dest.writeInt(trackIndex)
        dest.writeInt(if (isTrackSupported) 1 else 0)
        dest.writeInt(channelCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TrackInfoModel

        // Only these two indices decide equality, so entries with a different id, name or language
        // are equal when they share a position.
        if (groupIndex != other.groupIndex) return false
        if (trackIndex != other.trackIndex) return false

        return true
    }

    override fun hashCode(): Int {
        // A null group hashes as 1; for group 2 and track 3 the result is 31*2+3 = 65.
        var result = groupIndex ?: 1
        result = 31 * result + trackIndex
        return result
    }

    override fun toString(): String {
        return "TrackInfoModel(id=$id, trackName=$trackName, language=$language, groupIndex=$groupIndex, trackIndex=$trackIndex, isTrackSupported=$isTrackSupported, channelCount=$channelCount)"
    }

    companion object CREATOR :  Parcelable.Creator<TrackInfoModel> {
        override fun createFromParcel(parcel: Parcel): TrackInfoModel {
            return TrackInfoModel(parcel)
        }

        override fun newArray(size: Int): Array<TrackInfoModel?> {
            return arrayOfNulls(size)
        }
    }

}
