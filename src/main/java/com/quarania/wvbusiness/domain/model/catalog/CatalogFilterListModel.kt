/*
 * Carries an api string and a list of filter models across Android Parcels. The secondary
 * constructor, reached through CREATOR, rebuilds an instance by reading the values in exactly the
 * order writeToParcel writes them.
 */
package com.quarania.wvbusiness.domain.model.catalog

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class CatalogFilterListModel(
    var api: String? = null,
    var filterList: MutableList<CatalogFilterModel>? = null
): Parcelable {
    /**
     * Reads the api string first and then the typed list. A list that was written as null comes
     * back as null, not as an empty list.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.createTypedArrayList(CatalogFilterModel.CREATOR)
    )

    fun readFromParcel(source: Parcel) {
        api = source.readString()
        filterList = source.createTypedArrayList(CatalogFilterModel.CREATOR)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(api)
        writeTypedList(filterList)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CatalogFilterListModel> = object : Parcelable.Creator<CatalogFilterListModel> {
            override fun createFromParcel(source: Parcel): CatalogFilterListModel = CatalogFilterListModel(source)
            override fun newArray(size: Int): Array<CatalogFilterListModel?> = arrayOfNulls(size)
        }
    }
}
