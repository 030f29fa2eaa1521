/*
 * Carries a zOrder string and a list of HomeCatalogModel entries across Android Parcels.
 * writeToParcel writes zOrder and then the typed list. The Parcel constructor, which CREATOR
 * calls, starts from the null defaults and fills them through readFromParcel in the same order.
 */
package com.quarania.wvbusiness.domain.model.catalog

import android.os.Parcel
import android.os.Parcelable

data class HomeCatalogListModel(
    var zOrder: String? = null,
    var catalogList: List<HomeCatalogModel>? = null
): Parcelable {
    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(zOrder)
        dest.writeTypedList(catalogList)
    }

    fun readFromParcel(source: Parcel) {
        zOrder = source.readString()
        // A list written as null is stored as length -1 and comes back as null, not as an empty
        // list.
        catalogList = source.createTypedArrayList(HomeCatalogModel.CREATOR)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeCatalogListModel> = object : Parcelable.Creator<HomeCatalogListModel> {
            override fun createFromParcel(source: Parcel): HomeCatalogListModel {
                return HomeCatalogListModel(source)
            }

            override fun newArray(size: Int): Array<HomeCatalogListModel?> {
                return Array(size) { null }
            }
        }
    }
}
