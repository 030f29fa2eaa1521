/*
 * Describes one event content entry (id, category, title, image, release date, director, actor,
 * genres and synopsis) as nine nullable strings that travel through an Android Parcel.
 * writeToParcel and readFromParcel handle the same nine fields in the same order, and CREATOR
 * relies on the Parcel constructor to rebuild an instance from that sequence.
 */
package com.quarania.wvbusiness.domain.model.content

import android.os.Parcel
import android.os.Parcelable

data class EventContentItemModel(
    var contentId: String? = null,
    var category: String? = null,
    var title: String? = null,
    var image: String? = null,
    var releaseDate: String? = null,
    var director: String? = null,
    var actor: String? = null,
    var genres: String? = null,
    var synopsis: String? = null
) : Parcelable {
    constructor(source: Parcel?) : this() {
        readFromParcel(source)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(contentId)
        writeString(category)
        writeString(title)
        writeString(image)
        writeString(releaseDate)
        writeString(director)
        writeString(actor)
        writeString(genres)
        writeString(synopsis)
    }

    /**
     * Reads positionally, so adding or moving a field needs the same change in writeToParcel; with
     * a null source all nine fields are set to null.
     */
    fun readFromParcel(source: Parcel?) {
        contentId = source?.readString()
        category = source?.readString()
        title = source?.readString()
        image = source?.readString()
        releaseDate = source?.readString()
        director = source?.readString()
        actor = source?.readString()
        genres = source?.readString()
        synopsis = source?.readString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventContentItemModel> =
            object : Parcelable.Creator<EventContentItemModel> {
                override fun createFromParcel(source: Parcel): EventContentItemModel =
                    EventContentItemModel(source)

                override fun newArray(size: Int): Array<EventContentItemModel?> = arrayOfNulls(size)

            }
    }
}
