/*
 * Carries one page of event content items with its type and paging counters, and moves it across
 * an Android Parcel. The Parcel constructor fills a default instance through readFromParcel, and
 * CREATOR rebuilds instances through that constructor. readFromParcel must read fields in exactly
 * the order writeToParcel writes them.
 */
package com.quarania.wvbusiness.domain.model.content

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class EventContentsModel(
    var type: String? = null,
    var pageCount: Int = 0,
    var count: Int = 0,
    var isNextPageGroup: String? = null,
    var list: MutableList<EventContentItemModel>? = null
): Parcelable {
    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun readFromParcel(source: Parcel?) {
        type = source?.readString()
        pageCount = source?.readInt() ?: 0
        count = source?.readInt() ?: 0
        isNextPageGroup = source?.readString()
        // A null list written by writeTypedList reads back as null, and a null source also yields
        // null, so either case ends as an empty mutable list.
        list = source?.createTypedArrayList(EventContentItemModel.CREATOR) ?: mutableListOf()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(type)
        writeInt(pageCount)
        writeInt(count)
        writeString(isNextPageGroup)
        writeTypedList(list)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventContentsModel> = object : Parcelable.Creator<EventContentsModel> {
            override fun createFromParcel(source: Parcel): EventContentsModel =
                EventContentsModel(source)

            override fun newArray(size: Int): Array<EventContentsModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
