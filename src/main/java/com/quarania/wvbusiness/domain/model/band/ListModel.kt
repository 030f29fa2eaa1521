/*
 * Holds a target URL, type, subtype, generation time, version, top cell data, filter info and a
 * transaction key, and moves them across an Android Parcel. writeToParcel writes the fields in
 * declaration order, and readFromParcel reads them back in exactly that order. Both parcelable
 * fields are nested through writeParcelable and readParcelable with their own class loaders.
 */
package com.quarania.wvbusiness.domain.model.band

import android.os.Parcel
import android.os.Parcelable

import com.quarania.wvbusiness.domain.model.common.CellTopModel
import com.quarania.wvbusiness.domain.model.common.FilterInfoModel

data class ListModel(
        var targetUrl: String? = null,
        var type: String? = null,
        var subType: String? = null,
        var genTime: String? = null,
        var version: String? = null,
        var cellTopList: CellTopModel? = null,
        var filter: FilterInfoModel? = null,
        var transactionKey: String? = null
) : Parcelable {
    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    override fun describeContents() = 0

    fun readFromParcel(source: Parcel?) {
        // A null written by writeString reads back as null, so every null String field is restored
        // as "". For example, a null targetUrl returns as "".
        targetUrl = source?.readString() ?: run { "" }
        type = source?.readString() ?: run { "" }
        subType = source?.readString() ?: run { "" }
        genTime = source?.readString() ?: run { "" }
        version = source?.readString() ?: run { "" }
        // readParcelable rebuilds the nested object from its written class name; a null that was
        // written yields a default CellTopModel instead.
        cellTopList = source?.readParcelable(CellTopModel::class.java.classLoader) ?: run { CellTopModel() }
        filter = source?.readParcelable(FilterInfoModel::class.java.classLoader) ?: run { FilterInfoModel() }
        // This is read last because writeToParcel writes it after the two parcelables, and reading
        // it earlier would shift every value.
        transactionKey = source?.readString() ?: run { "" }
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
        val CREATOR: Parcelable.Creator<ListModel> = object : Parcelable.Creator<ListModel> {
            override fun createFromParcel(source: Parcel): ListModel = ListModel(source)
            override fun newArray(size: Int) = arrayOfNulls<ListModel>(size)
        }
    }
}
