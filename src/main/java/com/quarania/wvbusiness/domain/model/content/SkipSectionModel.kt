/*
 * Holds a time range as two longs and moves it across an Android Parcel, writing startTime then
 * endTime and reading them back in that same order through the Parcel constructor that CREATOR
 * calls.
 */
package com.quarania.wvbusiness.domain.model.content

import android.os.Parcel
import android.os.Parcelable

data class SkipSectionModel(
    var startTime: Long = 0,
    var endTime: Long = 0
) : Parcelable {
    constructor(source: Parcel?) : this() {
        readFromParcel(source)
    }

    fun readFromParcel(source: Parcel?) {
        // A null Parcel leaves both bounds at 0L, and these reads must stay in the order used by
        // writeToParcel or the two values swap.
        startTime = source?.readLong() ?: 0L
        endTime = source?.readLong() ?: 0L
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(startTime)
        dest.writeLong(endTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SkipSectionModel> =
            object : Parcelable.Creator<SkipSectionModel> {
                override fun createFromParcel(source: Parcel): SkipSectionModel {
                    return SkipSectionModel(source)
                }

                override fun newArray(size: Int): Array<SkipSectionModel?> {
                    return arrayOfNulls(size)
                }

            }
    }
}
