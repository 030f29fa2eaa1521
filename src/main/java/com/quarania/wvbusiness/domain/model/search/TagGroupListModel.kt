/*
 * Holds a count and a list of TagGroupModel entries, and moves them through an Android Parcel. A
 * Parcel is read back by position, so writeToParcel and readFromParcel must keep the same order:
 * count first, then the list. The Parcel constructor and CREATOR both go through readFromParcel.
 */
package com.quarania.wvbusiness.domain.model.search

import android.os.Parcel
import android.os.Parcelable

data class TagGroupListModel (
    var count: Int = 0,
var tagGroupTitleList: MutableList<TagGroupModel>? = null
) :  Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TagGroupListModel) return false
        if (count != other.count) return false
        if (tagGroupTitleList != other.tagGroupTitleList) return false
        return true
    }

    /**
     * Example: count 2 with a null list gives 31 * 2 + 0 = 62.
     */
    override fun hashCode(): Int {
        var result = count.hashCode()
        result = 31 * result + (tagGroupTitleList?.hashCode() ?: 0)
        return result
    }

    fun readFromParcel(source: Parcel?) {
        count = source?.readInt() ?: 0
        // A list written as null reads back as null here. It then becomes an empty list, so the
        // copy holds an empty list rather than null.
        tagGroupTitleList = source?.createTypedArrayList(TagGroupModel.CREATOR) ?: mutableListOf()

    }

    override fun toString(): String {
        return "TagGroupListModel(count=$count, tagGroupTitleList=$tagGroupTitleList)"
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {with(dest) {
        writeInt(count)
        writeTypedList(tagGroupTitleList)
    }}

    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TagGroupListModel> = object : Parcelable.Creator<TagGroupListModel> {
            override fun createFromParcel(source: Parcel): TagGroupListModel =
                TagGroupListModel(source)

            // Each slot of the returned array starts as null until the framework fills it.
            override fun newArray(size: Int): Array<TagGroupListModel?> =
                arrayOfNulls(size)
        }
    }
}
