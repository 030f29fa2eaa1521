/*
 * Carries four nullable strings and a play time through an Android Parcel. writeToParcel writes
 * them in a fixed order, and readFromParcel, called by the Parcel constructor that CREATOR uses,
 * reads them back in that same order.
 */
package com.quarania.wvbusiness.domain.model.content

import android.os.Parcel
import android.os.Parcelable

data class MainVodModel(
    var contentId: String? = null,
    var thumbnail: String? = null,
    var seriesTitle: String? = null,
    var title: String? = null,
    var playTime: Long = 0L
) : Parcelable {
    constructor(source: Parcel?) : this() {
        readFromParcel(source)
    }

    /**
     * Swapping any two reads would put values into the wrong fields.
     */
    fun readFromParcel(source: Parcel?) {
        contentId = source?.readString()
        thumbnail = source?.readString()
        seriesTitle = source?.readString()
        title = source?.readString()
        // With a null source, every string stays null and playTime falls back to 0.
        playTime = source?.readLong() ?: 0L
    }

    override fun describeContents() = 0

    /**
     * The order here must match readFromParcel.
     */
    override fun writeToParcel(writeParcel: Parcel, flags: Int) = with(writeParcel) {
        writeString(contentId)
        writeString(thumbnail)
        writeString(seriesTitle)
        writeString(title)
        writeLong(playTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MainVodModel> = object : Parcelable.Creator<MainVodModel> {

            override fun createFromParcel(source: Parcel): MainVodModel = MainVodModel(source)

            override fun newArray(size: Int): Array<MainVodModel?> = arrayOfNulls(size)
        }
    }
}
