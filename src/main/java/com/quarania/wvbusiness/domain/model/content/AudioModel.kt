/*
 * Describes one audio track by description, language, media type, track number and a
 * mother-language flag, and carries it through a Parcel. The fields are written and read in one
 * fixed order. Unlike the common models, null strings stay null on the way back.
 */
package com.quarania.wvbusiness.domain.model.content

import android.os.Parcel
import android.os.Parcelable

import com.quarania.wvbusiness.definition.MediaType

import kotlin.jvm.JvmField

data class AudioModel(
    var description: String? = null,
    var audioLang: String? = null,
    var mediaType: MediaType? = null,
    var trackNumber: Int = 1,
    var isMotherLang: Boolean = false,
): Parcelable {
    constructor(source: Parcel?) : this() {
        readFromParcel(source)
    }

    fun readFromParcel(source: Parcel?) {
        description = source?.readString()
        audioLang = source?.readString()
        // mediaType travels as a Serializable, so the cast restores it, and a null source yields
        // null.
        mediaType = source?.readSerializable() as MediaType?
        trackNumber = source?.readInt() ?: 1
        isMotherLang = source?.readInt() == 1
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(description)
            writeString(audioLang)
            writeSerializable(mediaType)
            writeInt(trackNumber)
            // The Boolean is stored as an Int, 1 or 0, and readFromParcel treats only 1 as true.
            writeInt(if (isMotherLang) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioModel> = object : Parcelable.Creator<AudioModel> {
            override fun createFromParcel(source: Parcel): AudioModel {
                return AudioModel(source)
            }

            override fun newArray(size: Int): Array<AudioModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
