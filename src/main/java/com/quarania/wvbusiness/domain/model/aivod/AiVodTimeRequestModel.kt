/*
 * Wraps a single channel id in a Parcelable so it can be passed between Android components;
 * writeToParcel stores the id, and createFromParcel reads it back, throwing if the string read is
 * null.
 */
package com.quarania.wvbusiness.domain.model.aivod

import android.os.Parcel
import android.os.Parcelable

data class AiVodTimeRequestModel(
    val channelId: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AiVodTimeRequestModel> {
        override fun createFromParcel(parcel: Parcel) = AiVodTimeRequestModel(
            channelId = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<AiVodTimeRequestModel?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(channelId)
    }
}
