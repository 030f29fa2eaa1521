/*
 * Holds a language code and its URL as plain nullable strings and moves them through Android
 * parcels. CREATOR builds each copy through the Parcel constructor, which delegates to
 * readFromParcel.
 */
package com.quarania.wvbusiness.domain.model.playback

import android.os.Parcel
import android.os.Parcelable

data class LanguageModel(
    var languageCode: String? = null,
    var url: String? = null
): Parcelable {
    constructor(source: Parcel): this() {
        readFromParcel(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must read in writeToParcel's order, languageCode then url, or the values swap. With a null
     * source, both fields become null.
     */
    fun readFromParcel(source: Parcel?) {
        languageCode = source?.readString()
        url = source?.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(languageCode)
        dest.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LanguageModel> = object : Parcelable.Creator<LanguageModel> {
            override fun createFromParcel(source: Parcel): LanguageModel {
                return LanguageModel(source)
            }

            override fun newArray(size: Int): Array<LanguageModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
