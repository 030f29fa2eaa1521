/*
 * Holds a license issue time plus storage and playback durations, and moves them through an
 * Android Parcel as three longs in a fixed order.
 */
package com.priterix.offline.domain.model.download

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/** 라이선스/재생 시간 정보 */
data class LicenseModel(
    var issueDate: Date? = null,
    var storageDuration: Long? = null,
    var playbackDuration: Long? = null,
) : Parcelable {
    companion object {
        @field:JvmField
        val CREATOR = object : Parcelable.Creator<LicenseModel> {
            override fun createFromParcel(parcel: Parcel): LicenseModel = LicenseModel(parcel)
            override fun newArray(size: Int): Array<LicenseModel?> = arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel?) : this() {
        readFromParcel(parcel)
    }

    override fun describeContents(): Int = 0
    fun readFromParcel(parcel: Parcel?) {
        // With a null parcel every field is still set: issueDate becomes Date(0) while both
        // durations become null.
        issueDate = Date(parcel?.readLong() ?: 0L)
        storageDuration = parcel?.readLong()
        playbackDuration = parcel?.readLong()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nulls are written as 0, so a null issueDate reads back as Date(0) and null durations
        // read back as 0.
        dest.writeLong(issueDate?.time ?: 0)
        dest.writeLong(storageDuration ?: 0)
        dest.writeLong(playbackDuration ?: 0)
    }
}
