/*
 * Holds one notice and flattens it into a Parcel and back. The secondary constructor starts from
 * the defaults, then readFromParcel overwrites each field in exactly the order writeToParcel
 * writes them. The two flags are stored as ints, 1 or 0.
 */
package com.quarania.wvbusiness.domain.model.customer

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class NoticeModel(
    var isTop: Boolean = false,
    var noticeId: String? = null,
    var regDate: Long = 0L,
    var noticeTitle: String? = null,
    var noticeDescription: String? = null,
    var noticeTypeText: String? = null,
    var isNew: Boolean = false,
    var status: String? = null,
    var title: String? = null,
    var description: String? = null
) : Parcelable {

    /**
     * CREATOR.createFromParcel uses this constructor to rebuild an instance from a parcel that
     * writeToParcel produced.
     */
    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * With a null source every field falls to a default. The flags become false, regDate becomes
     * 0, noticeId through noticeTypeText become null, and status, title and description become
     * empty strings.
     */
    fun readFromParcel(source: Parcel?) {
        isTop = source?.readInt() == 1
        noticeId = source?.readString()
        regDate = source?.readLong() ?: 0L
        noticeTitle = source?.readString()
        noticeDescription = source?.readString()
        noticeTypeText = source?.readString()
        isNew = source?.readInt() == 1
        // From here on, a null written value reads back as an empty string. A round-tripped copy
        // with a null status is therefore not equal to the original.
        status = source?.readString() ?: ""
        title = source?.readString() ?: ""
        description = source?.readString() ?: ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt((if ((isTop)) 1 else 0))
        dest.writeString(noticeId)
        dest.writeLong(regDate)
        dest.writeString(noticeTitle)
        dest.writeString(noticeDescription)
        dest.writeString(noticeTypeText)
        dest.writeInt((if ((isNew)) 1 else 0))
        dest.writeString(status)
        dest.writeString(title)
        dest.writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NoticeModel> = object : Parcelable.Creator<NoticeModel> {
            override fun createFromParcel(source: Parcel): NoticeModel {
                return NoticeModel(source)
            }

            override fun newArray(size: Int): Array<NoticeModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
