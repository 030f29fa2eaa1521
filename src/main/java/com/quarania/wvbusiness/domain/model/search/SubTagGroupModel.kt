/*
 * Holds a titled tag group with an icon, a count and a TagModel list, and moves it through a
 * Parcel. On reading, null strings and a null list become empty values.
 */
package com.quarania.wvbusiness.domain.model.search

import android.os.Parcel
import android.os.Parcelable

data class SubTagGroupModel(

    var iconImage: String? = null,
    var title: String? = null,
    var count: Int = 0,
    var list: MutableList<TagModel>? = null,

) : Parcelable {
    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    override fun describeContents() = 0

    fun readFromParcel(source: Parcel?) {
        iconImage = source?.readString() ?: ""
        title = source?.readString() ?: ""
        count = source?.readInt() ?: 0
        list = source?.createTypedArrayList(TagModel.CREATOR) ?: mutableListOf()
    }

    /**
     * The write order matches readFromParcel. The count is stored apart from the list and is not
     * checked against the list's size.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(iconImage)
        writeString(title)
        writeInt(count)
        writeTypedList(list)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubTagGroupModel> = object : Parcelable.Creator<SubTagGroupModel> {
            override fun createFromParcel(source: Parcel): SubTagGroupModel = SubTagGroupModel(source)
            override fun newArray(size: Int): Array<SubTagGroupModel?> = arrayOfNulls(size)
        }
    }
}
