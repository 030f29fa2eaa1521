/*
 * Groups a base API string with a list of season items and parcels them together. The nested items
 * are written and restored by SeasonItemModel's own writeToParcel and CREATOR.
 */
package com.quarania.wvbusiness.domain.model.content

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class SeasonModel(
    var baseApi: String? = null,
    var seasonItemList: List<SeasonItemModel> = ArrayList()
) : Parcelable {

    constructor(source: Parcel) : this() { readFromParcel(source) }

    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(baseApi)
            writeTypedList(seasonItemList)
        }
    }

    fun readFromParcel(source: Parcel?) {
        baseApi = source?.readString()
        // The typed list is read after baseApi to match the write order. If the source is null or
        // the list comes back null, an empty list is kept.
        seasonItemList = source?.createTypedArrayList(SeasonItemModel.CREATOR) ?: ArrayList()
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SeasonModel> = object : Parcelable.Creator<SeasonModel> {
            override fun createFromParcel(source: Parcel): SeasonModel { return SeasonModel(source) }
            override fun newArray(size: Int): Array<SeasonModel?> { return arrayOfNulls(size) }
        }
    }
}
