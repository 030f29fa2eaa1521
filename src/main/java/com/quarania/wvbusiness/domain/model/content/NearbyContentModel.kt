/*
 * Holds a nearby content item as six optional strings and moves it through an Android Parcel,
 * writing and reading the strings in one fixed order.
 */
package com.quarania.wvbusiness.domain.model.content

import android.os.Parcel
import android.os.Parcelable

data class NearbyContentModel(
    var contentId: String? = null,
    var episodeNumber: String? = null,
    var releaseDate: String? = null,
    var releaseWeekday: String? = null,
    var image: String? = null,
    var text: String? = null

) : Parcelable{
    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun readFromParcel(source: Parcel?) {
        // The order here must match writeToParcel exactly; since every field is a String, a
        // swapped pair would not fail but would silently put, say, releaseDate into episodeNumber,
        // and null strings come back as null.
        contentId = source?.readString()
        episodeNumber = source?.readString()
        releaseDate = source?.readString()
        releaseWeekday = source?.readString()
        image = source?.readString()
        text = source?.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contentId)
        dest.writeString(episodeNumber)
        dest.writeString(releaseDate)
        dest.writeString(releaseWeekday)
        dest.writeString(image)
        dest.writeString(text)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NearbyContentModel> = object : Parcelable.Creator<NearbyContentModel> {
            override fun createFromParcel(source: Parcel) = NearbyContentModel(source)
            override fun newArray(size: Int): Array<NearbyContentModel?> = arrayOfNulls(size)
        }
    }
}
