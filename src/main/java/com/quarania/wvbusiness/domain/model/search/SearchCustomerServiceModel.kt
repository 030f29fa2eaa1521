/*
 * Holds one customer-service search hit and moves it into an Android Parcel and back.
 * writeToParcel and readFromParcel share one fixed field sequence, so a new field must take the
 * same position in both. CREATOR rebuilds instances through the Parcel constructor.
 */
package com.quarania.wvbusiness.domain.model.search

import android.os.Parcel
import android.os.Parcelable

data class SearchCustomerServiceModel(

    var regDateStr: String? = null,
    var noticeId: Int = 0,
    var docId: Int = 0,
    var noticeTypeText: String? = null,
    var noticeType: String? = null,
    var idx: Int = 0,
    var isNew: Boolean = false,
    var regDate: Long = 0,
    var score: Float = 0f,
    var isTop: Boolean = false,
    var noticeTitle: String? = null,

) : Parcelable {
    /**
     * Starts from all defaults, then overwrites each field from the parcel.
     */
    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    override fun describeContents() = 0

    fun readFromParcel(source: Parcel?) {
        // A null string is written as null, and the elvis turns it into an empty string on
        // reading, so nullable text never comes back as null after a round trip.
        regDateStr = source?.readString() ?: ""
        noticeId = source?.readInt() ?: 0
        docId = source?.readInt() ?: 0
        noticeTypeText = source?.readString() ?: ""
        noticeType = source?.readString() ?: ""
        idx = source?.readInt() ?: 0
        // Booleans travel as ints: writeToParcel stores 1 or 0, and any nonzero int reads back as
        // true.
        isNew = source?.readInt() != 0
        regDate = source?.readLong() ?: 0
        score = source?.readFloat() ?: 0f
        isTop = source?.readInt() != 0
        noticeTitle = source?.readString() ?: ""
    }

    /**
     * Fields are read by position, so swapping any two writes here shifts every later read in
     * readFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(regDateStr)
        writeInt(noticeId)
        writeInt(docId)
        writeString(noticeTypeText)
        writeString(noticeType)
        writeInt(idx)
        writeInt(if (isNew) 1 else 0)
        writeLong(regDate)
        writeFloat(score)
        writeInt(if (isTop) 1 else 0)
        writeString(noticeTitle)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchCustomerServiceModel> = object : Parcelable.Creator<SearchCustomerServiceModel> {
            override fun createFromParcel(source: Parcel): SearchCustomerServiceModel = SearchCustomerServiceModel(source)
            override fun newArray(size: Int): Array<SearchCustomerServiceModel?> = arrayOfNulls(size)
        }
    }
}
