/*
 * Holds an optional start and end date string pair, which DownloadContentModel carries as a nested
 * Parcelable, written and read in start-then-end order.
 */
package com.priterix.offline.domain.model.download

import android.os.Parcel
import android.os.Parcelable

data class FilePeriodModel(
    var startDate: String? = null,
    var endDate: String? = null
) : Parcelable {
    constructor(parcel: Parcel?) : this() {
        readFromParcel(parcel)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilePeriodModel> = object :
            Parcelable.Creator<FilePeriodModel> {
            override fun createFromParcel(source: Parcel): FilePeriodModel =
                FilePeriodModel(source)

            override fun newArray(size: Int): Array<FilePeriodModel?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads in the same order writeToParcel writes; a null parcel leaves both dates null.
     */
    fun readFromParcel(parcel: Parcel?) {
        startDate = parcel?.readString()
        endDate = parcel?.readString()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(startDate)
        dest.writeString(endDate)
    }
}
