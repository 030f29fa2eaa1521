/*
 * Carries a playback position and duration through an Android Parcel as two longs, read back in
 * the same order they are written.
 */
package com.priterix.offline.domain.model.download

import android.os.Parcel
import android.os.Parcelable

data class MediaTimeModel(var currentPosition: Long? = null, var duration: Long? = null): Parcelable {
    companion object {
        @field:JvmField
        val CREATOR = object : Parcelable.Creator<MediaTimeModel> {
            override fun createFromParcel(parcel: Parcel): MediaTimeModel = MediaTimeModel(parcel)
            override fun newArray(size: Int): Array<MediaTimeModel?> = arrayOfNulls(size)
        }
    }
    constructor(parcel: Parcel?) : this() {
        readFromParcel(parcel)
    }
    override fun describeContents(): Int = 0
    fun readFromParcel(parcel: Parcel?) {
        // A null parcel leaves both fields null.
        currentPosition = parcel?.readLong()
        duration = parcel?.readLong()
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Null values go out as 0, so they come back as 0L, not null.
        dest.writeLong(currentPosition ?: 0)
        dest.writeLong(duration ?: 0)
    }
}
