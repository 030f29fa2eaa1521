/*
 * Describes one tag group: a title, a search string, a count and a list of SubTagGroupModel
 * entries. It parcels them so that TagGroupListModel can write and rebuild its list through
 * TagGroupModel.CREATOR. readFromParcel reads back in exactly the write order: title, tagSearch,
 * count, list. Reordering either side shifts every later field. equals and hashCode use the same
 * four fields, so equal groups hash alike.
 */
package com.quarania.wvbusiness.domain.model.search

import android.os.Parcel
import android.os.Parcelable

data class TagGroupModel (
    var title: String? = null,
    var tagSearch: String? = null,
    var count: Int = 0,
    var tagSubGroupList: MutableList<SubTagGroupModel>? =null
) : Parcelable {

    /**
     * Zero marks the flattened form as holding no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TagGroupModel) return false
        if (title != other.title) return false
        if (tagSearch != other.tagSearch) return false
        if (count != other.count) return false
        if (tagSubGroupList != other.tagSubGroupList) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (tagSearch?.hashCode() ?: 0)
        // Example: with title and tagSearch null, count 3 and a null list, the result is ((0 * 31
        // + 0) * 31 + 3) * 31 + 0 = 93.
        result = 31 * result + count.hashCode()
        result = 31 * result + (tagSubGroupList?.hashCode() ?: 0)
        return result
    }

    fun readFromParcel(source: Parcel?) {
        // A null title or tagSearch, or a null source, reads back as an empty string rather than
        // null.
        title = source?.readString() ?: ""
        tagSearch = source?.readString() ?: ""
        count = source?.readInt() ?: 0
        // A null list likewise comes back as an empty mutable list.
        tagSubGroupList = source?.createTypedArrayList(SubTagGroupModel.CREATOR) ?: mutableListOf()
    }

    override fun toString(): String {
        return "TagGroupModel(title=$title, tagSearch=$tagSearch, count=$count, tagSubGroupList=$tagSubGroupList)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {with(dest) {
        writeString(title)
        writeString(tagSearch)
        writeInt(count)
        writeTypedList(tagSubGroupList)
    }}


    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TagGroupModel> = object : Parcelable.Creator<TagGroupModel> {
            override fun createFromParcel(source: Parcel): TagGroupModel =
                TagGroupModel(source)

            override fun newArray(size: Int): Array<TagGroupModel?> =
                arrayOfNulls(size)
        }
    }
}
