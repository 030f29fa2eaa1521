/*
 * Carries four groups of catalog tag strings and writes them to a Parcel as four string lists in a
 * fixed order, which readFromParcel reads back in the same order. ContextPropertyModel embeds it
 * as a nested Parcelable.
 */
package com.quarania.wvbusiness.domain.model.catalog

import android.os.Parcel
import android.os.Parcelable

data class ContextTagModel(
    var topList: List<String>? = null,
    var bottomList: List<String>? = null,
    var brandList: List<String>? = null,
    var updateList: List<String>? = null,
) : Parcelable {

    /**
     * Builds the all-null default and fills it from the parcel, in the order writeToParcel used.
     */
    constructor(source: Parcel) : this() {
        this.readFromParcel(source)
    }

    override fun describeContents()= 0

    fun readFromParcel(source: Parcel){
        topList = source.createStringArrayList()
        bottomList = source.createStringArrayList()
        brandList = source.createStringArrayList()
        updateList = source.createStringArrayList()
    }

    /**
     * A null list is written as a marker and read back as null, not as an empty list.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(topList)
        dest.writeStringList(bottomList)
        dest.writeStringList(brandList)
        dest.writeStringList(updateList)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContextTagModel> = object : Parcelable.Creator<ContextTagModel> {
            override fun createFromParcel(source: Parcel): ContextTagModel {
                return ContextTagModel(source)
            }

            override fun newArray(size: Int): Array<ContextTagModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
