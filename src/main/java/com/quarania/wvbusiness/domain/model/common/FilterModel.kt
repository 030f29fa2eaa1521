/*
 * Groups FilterItemModel entries under a title and parcels them as a typed list. It is the middle
 * level between FilterInfoModel and FilterItemModel.
 */
package com.quarania.wvbusiness.domain.model.common

import android.os.Parcel
import android.os.Parcelable

data class FilterModel(
    var title: String? = null,
    var filterItemList: MutableList<FilterItemModel>? = null,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(title)
            writeTypedList(filterItemList)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    fun readFromParcel(source: Parcel?) {
        title = source?.readString() ?: ""
        // createTypedArrayList returns null when a null list was written, so a null filterItemList
        // comes back as an empty mutable list. Items are rebuilt with FilterItemModel.CREATOR in
        // the order they were written.
        filterItemList = source?.createTypedArrayList(FilterItemModel.CREATOR) ?: mutableListOf()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterModel> = object : Parcelable.Creator<FilterModel> {
            override fun createFromParcel(source: Parcel): FilterModel {
                return FilterModel(source)
            }

            override fun newArray(size: Int): Array<FilterModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
