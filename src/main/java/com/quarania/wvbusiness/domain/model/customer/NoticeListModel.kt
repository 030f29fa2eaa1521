/*
 * Carries one page of notices between Android components by flattening two count strings and a
 * list of NoticeModel into a Parcel. writeToParcel and CREATOR must handle the fields in the same
 * order, because a Parcel is read back by position.
 */
package com.quarania.wvbusiness.domain.model.customer

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class NoticeListModel(
    var pageCount: String? = null,
    var count: String? = null,
    var noticeList: List<NoticeModel>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each list item is written through NoticeModel.writeToParcel. A null list is written as a -1
     * length marker, which createTypedArrayList turns back into null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pageCount)
        dest.writeString(count)
        dest.writeTypedList(noticeList)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NoticeListModel> = object : Parcelable.Creator<NoticeListModel> {
            override fun createFromParcel(source: Parcel): NoticeListModel {
                return NoticeListModel(
                    source.readString(),
                    source.readString(),
                    source.createTypedArrayList(NoticeModel.CREATOR)
                )
            }

            override fun newArray(size: Int): Array<NoticeListModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
