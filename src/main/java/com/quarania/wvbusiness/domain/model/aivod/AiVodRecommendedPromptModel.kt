/*
 * Carries one recommended VOD prompt across Android parcels as five strings, which writeToParcel
 * emits and Creator reads back in the same fixed order.
 */
package com.quarania.wvbusiness.domain.model.aivod

import android.os.Parcel
import android.os.Parcelable

data class AiVodRecommendedPromptModel(
    val thumbnail: String,
    val title: String,
    val playtime: String,
    val text: String,
    val query: String
    ) : Parcelable {

    // Parcelable Implementation
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the wire format; reordering it breaks createFromParcel, which reads the
     * strings by position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(thumbnail)
        dest.writeString(title)
        dest.writeString(playtime)
        dest.writeString(text)
        dest.writeString(query)
    }

    class Creator : Parcelable.Creator<AiVodRecommendedPromptModel> {
        override fun createFromParcel(parcel: Parcel): AiVodRecommendedPromptModel {
            // Each readString is asserted non-null, so a parcel holding a null string throws here.
            return AiVodRecommendedPromptModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Returns a null-filled array of the requested size for bulk unparceling.
         */
        override fun newArray(size: Int): Array<AiVodRecommendedPromptModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AiVodRecommendedPromptModel> = Creator()
    }

}
