/*
 * Pairs a season's id with its title and sends both through a Parcel. SeasonModel rebuilds a list
 * of these through CREATOR.
 */
package com.quarania.wvbusiness.domain.model.content

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class SeasonItemModel(
    var id: String? = null,
    var title: String? = null
) : Parcelable {

    constructor(source: Parcel) : this() { readFromParcel(source) }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(id)
            writeString(title)
        }
    }

    fun readFromParcel(source: Parcel?) {
        // Read order matches writeToParcel, id then title. A null source resets both fields to
        // null rather than failing.
        id = source?.readString()
        title = source?.readString()
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SeasonItemModel> = object : Parcelable.Creator<SeasonItemModel> {
            override fun createFromParcel(source: Parcel): SeasonItemModel { return SeasonItemModel(source) }
            override fun newArray(size: Int)
                    : Array<SeasonItemModel?> { return arrayOfNulls(size) }
        }
    }
}
