/*
 * Carries a popular-list result between Android components by flattening it into a Parcel and
 * rebuilding it field by field. writeToParcel writes six strings and two nested Parcelables in a
 * fixed order. The Parcel constructor, which CREATOR uses, reads them back in that same order
 * through readFromParcel.
 */
package com.quarania.wvbusiness.domain.model.search

import android.os.Parcel
import android.os.Parcelable
import com.quarania.wvbusiness.domain.model.common.FilterInfoModel

data class PopularListModel(
    var targetUrl: String? = null,
    var type: String? = null,
    var subType: String? = null,
    var genTime: String? = null,
    var version: String? = null,
    var cellTopList: PopularCellTopModel? = null,
    var filter: FilterInfoModel? = null,
    var transactionKey: String? = null
) : Parcelable {
    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null string read back, or a null source, becomes an empty string, and a null nested object
     * becomes a default instance, so after a read no field is null.
     */
    fun readFromParcel(source: Parcel?) {
        targetUrl = source?.readString() ?: ""
        type = source?.readString() ?: ""
        subType = source?.readString() ?: ""
        genTime = source?.readString() ?: ""
        version = source?.readString() ?: ""
        // Each nested object is read with its own class's loader so the Parcel can instantiate it.
        cellTopList =
            source?.readParcelable(PopularCellTopModel::class.java.classLoader)
                ?: PopularCellTopModel()
        filter =
            source?.readParcelable(FilterInfoModel::class.java.classLoader) ?: FilterInfoModel()
        transactionKey = source?.readString() ?: ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(targetUrl)
        dest.writeString(type)
        dest.writeString(subType)
        dest.writeString(genTime)
        dest.writeString(version)
        dest.writeParcelable(cellTopList, flags)
        dest.writeParcelable(filter, flags)
        dest.writeString(transactionKey)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PopularListModel> = object : Parcelable.Creator<PopularListModel> {
            override fun createFromParcel(source: Parcel): PopularListModel {
                return PopularListModel(source)
            }

            override fun newArray(size: Int): Array<PopularListModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
