/*
 * Carries nine nullable display values, a title list plus eight strings, and moves them across
 * Android Parcels. Writing goes through writeToParcel. Reading goes through CREATOR, which calls
 * the Parcel constructor: it starts from all-null defaults and then fills every field with
 * readFromParcel.
 */
package com.quarania.wvbusiness.domain.model.catalog

import android.os.Parcel
import android.os.Parcelable

data class TopModel(
    var titleList: List<String>? = null,
    var bgColor: String? = null,
    var button: String? = null,
    var pageCount: String? = null,
    var count: String? = null,
    var likeStatus: String? = null,
    var bgImageLandscape: String? = null,
    var bgImagePortrait: String? = null,
    var logoImg: String? = null
) : Parcelable {
    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel stores values by
     * position with no keys, so reordering or adding a field on only one side shifts every later
     * value into the wrong property.
     */
    fun readFromParcel(source: Parcel) {
        titleList = source.createStringArrayList()
        bgColor = source.readString()
        button = source.readString()
        pageCount = source.readString()
        count = source.readString()
        likeStatus = source.readString()
        bgImageLandscape = source.readString()
        bgImagePortrait = source.readString()
        logoImg = source.readString()
    }

    override fun describeContents() = 0

    /**
     * A null titleList is written as a null-list marker, so createStringArrayList returns null for
     * it, not an empty list.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeStringList(titleList)
        writeString(bgColor)
        writeString(button)
        writeString(pageCount)
        writeString(count)
        writeString(likeStatus)
        writeString(bgImageLandscape)
        writeString(bgImagePortrait)
        writeString(logoImg)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopModel> = object : Parcelable.Creator<TopModel> {
            override fun createFromParcel(source: Parcel): TopModel = TopModel(source)
            override fun newArray(size: Int): Array<TopModel?> = arrayOfNulls(size)
        }
    }
}
