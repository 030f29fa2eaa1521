/*
 * Holds paging counts, a score, a weight sum, a type and one nested customer-service entry, and
 * moves them through a Parcel. writeToParcel writes five ints, a string and the nested Parcelable.
 * readFromParcel, called from the Parcel constructor that CREATOR uses, must read them in exactly
 * that order, since Parcel values carry no names.
 */
package com.quarania.wvbusiness.domain.model.search

import android.os.Parcel
import android.os.Parcelable

data class SearchCustomerServiceListModel(
    var count: Int = 0,
    var pageCount: Int = 0,
    var totalCount: Int = 0,
    var score: Int = 0,
    var weightSum: Int = 0,
    var type: String? = null,
    var customerServiceModel: SearchCustomerServiceModel? = null
) : Parcelable {
    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun readFromParcel(source: Parcel?) {
        // readInt returns a primitive, so the 0 fallback applies only when source itself is null.
        // A null type becomes an empty string, and a null nested entry becomes a default instance.
        count = source?.readInt() ?: 0
        pageCount = source?.readInt() ?: 0
        totalCount = source?.readInt() ?: 0
        score = source?.readInt() ?: 0
        weightSum = source?.readInt() ?: 0
        type = source?.readString() ?: ""
        customerServiceModel =
            source?.readParcelable(SearchCustomerServiceModel::class.java.classLoader)
                ?: SearchCustomerServiceModel()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(count)
        dest.writeInt(pageCount)
        dest.writeInt(totalCount)
        dest.writeInt(score)
        dest.writeInt(weightSum)
        dest.writeString(type)
        dest.writeParcelable(customerServiceModel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchCustomerServiceListModel> =
            object : Parcelable.Creator<SearchCustomerServiceListModel> {
                override fun createFromParcel(source: Parcel): SearchCustomerServiceListModel {
                    return SearchCustomerServiceListModel(source)
                }

                override fun newArray(size: Int): Array<SearchCustomerServiceListModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
