/*
 * Carries a catalog's descriptive strings and a list of context names through an Android Parcel.
 * Five strings are written in declaration order, then the list; readFromParcel consumes them in
 * exactly that sequence, so a new field must be added at the same position on both sides.
 */
package com.quarania.wvbusiness.domain.model.catalog

import android.os.Parcel
import android.os.Parcelable

data class CatalogDataModel (
    var description: String? = null,
    var version: String? = null,
    var type: String? = null,
    var id: String? = null,
    var topContext: String? = null,
    var contextList: List<String>? = null) : Parcelable {

    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
        dest.writeString(version)
        dest.writeString(type)
        dest.writeString(id)
        dest.writeString(topContext)
        dest.writeStringList(contextList)
    }

    fun readFromParcel(source: Parcel) {
        description = source.readString()
        version = source.readString()
        type = source.readString()
        id = source.readString()
        topContext = source.readString()
        // createStringArrayList returns null when writeStringList was given a null list, so a
        // missing contextList stays null.
        contextList = source.createStringArrayList()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CatalogDataModel> = object : Parcelable.Creator<CatalogDataModel> {
            override fun createFromParcel(source: Parcel): CatalogDataModel {
                return CatalogDataModel(source)
            }

            override fun newArray(size: Int): Array<CatalogDataModel?> {
                return arrayOfNulls(size)
            }
        }
    }

}
