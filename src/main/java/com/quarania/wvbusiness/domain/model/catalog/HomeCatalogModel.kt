/*
 * Holds one catalog entry, four strings and a list of ElementModel, and round-trips it through an
 * Android Parcel. Parcel reads by position, so readFromParcel must follow the write order:
 * description, id, uiType, refresh, then the list. If two reads were swapped, one string's value
 * would land in the other field without any error.
 */
package com.quarania.wvbusiness.domain.model.catalog

import android.os.Parcel
import android.os.Parcelable

data class HomeCatalogModel(
    var description: String? = null,
    var id: String? = null,
    var uiType: String? = null,
    var refresh: String? = null,
    var elementList: List<ElementModel>? = null
): Parcelable {
    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
        dest.writeString(id)
        dest.writeString(uiType)
        dest.writeString(refresh)
        dest.writeTypedList(elementList)
    }

    fun readFromParcel(source: Parcel) {
        description = source.readString()
        id = source.readString()
        uiType = source.readString()
        refresh = source.readString()
        // Each element is rebuilt through ElementModel.CREATOR, and a list written as null reads
        // back as null.
        elementList = source.createTypedArrayList(ElementModel.CREATOR)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeCatalogModel> = object : Parcelable.Creator<HomeCatalogModel> {
            override fun createFromParcel(source: Parcel): HomeCatalogModel {
                return HomeCatalogModel(source)
            }

            override fun newArray(size: Int): Array<HomeCatalogModel?> {
                return Array(size) { null }
            }
        }
    }
}
