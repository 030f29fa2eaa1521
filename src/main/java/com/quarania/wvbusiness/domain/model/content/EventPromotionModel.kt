/*
 * Holds one event promotion's texts, three Long dates and a status flag, and moves it across an
 * Android Parcel. The Parcel constructor fills a default instance through readFromParcel, and
 * CREATOR uses that constructor. Reads must match the write order field for field.
 */
package com.quarania.wvbusiness.domain.model.content

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class EventPromotionModel(
    var eventId: String? = null,
    var eventTitle: String? = null,
    var gift: String? = null,
    var bannerImage: String? = null,
    var description: String? = null,
    var bgColor: String? = null,
    var announcementDate: Long = 0,
    var startDate: Long = 0,
    var endDate: Long = 0,
    var status: Boolean = false,
) : Parcelable {
    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun readFromParcel(source: Parcel?) {
        eventId = source?.readString()
        eventTitle = source?.readString()
        gift = source?.readString()
        bannerImage = source?.readString()
        description = source?.readString()
        bgColor = source?.readString()
        // With a null source each date falls back to 0.
        announcementDate = source?.readLong() ?: 0
        startDate = source?.readLong() ?: 0
        endDate = source?.readLong() ?: 0
        // The status flag travels as an Int. Only a read value of 1 gives true, and with a null
        // source the comparison is null == 1, which gives false.
        status = source?.readInt() == 1
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(eventId)
        writeString(eventTitle)
        writeString(gift)
        writeString(bannerImage)
        writeString(description)
        writeString(bgColor)
        writeLong(announcementDate)
        writeLong(startDate)
        writeLong(endDate)
        // True writes 1 and false writes 0, matching the check in readFromParcel.
        writeInt(if(status) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventPromotionModel> = object : Parcelable.Creator<EventPromotionModel> {
            override fun createFromParcel(source: Parcel): EventPromotionModel =
                EventPromotionModel(source)

            override fun newArray(size: Int): Array<EventPromotionModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
