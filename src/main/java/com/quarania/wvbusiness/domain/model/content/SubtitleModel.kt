/*
 * Carries a subtitle's description, media type and language through an Android Parcel, where
 * writeToParcel and readFromParcel must walk the three fields in the same order for CREATOR to
 * rebuild an equal copy.
 */
package com.quarania.wvbusiness.domain.model.content

import android.os.Parcel
import android.os.Parcelable

import com.quarania.wvbusiness.definition.MediaType

data class SubtitleModel(
    var description: String? = null,
    var mediaType: MediaType? = null,
    var subtitleLang: String? = null
) : Parcelable {
    constructor(source: Parcel?) : this() {
        readFromParcel(source)
    }

    fun readFromParcel(source: Parcel?) {
        description = source?.readString()
        // The MediaType goes through Java serialization, so a null written by writeSerializable
        // comes back as null and the nullable cast keeps it, and a null source also yields null
        // here.
        mediaType = source?.readSerializable() as MediaType?
        subtitleLang = source?.readString()
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
        dest.writeSerializable(mediaType)
        dest.writeString(subtitleLang)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubtitleModel> =
            object : Parcelable.Creator<SubtitleModel> {

                override fun createFromParcel(source: Parcel): SubtitleModel {
                    return SubtitleModel(source)
                }

                override fun newArray(size: Int): Array<SubtitleModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
