/*
 * Describes one subtitle as a language code and a location string, parcels the two in that order,
 * and can turn the location into a file Uri.
 */
package com.priterix.offline.domain.model.download

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.io.File

data class DownloadSubtitleModel(
    var languageCode: String = "",
    var url: String = ""
) : Parcelable {
    constructor(parcel: Parcel?) : this() {
        readFromParcel(parcel)
    }

    /**
     * Naming the companion CREATOR yields the static CREATOR field Android looks up, and it is the
     * object DownloadContentModel passes to createTypedArrayList.
     */
    companion object CREATOR : Parcelable.Creator<DownloadSubtitleModel> {
        override fun createFromParcel(parcel: Parcel): DownloadSubtitleModel {
            return DownloadSubtitleModel(parcel)
        }

        override fun newArray(size: Int): Array<DownloadSubtitleModel?> {
            return arrayOfNulls(size)
        }
    }

    private fun readFromParcel(parcel: Parcel?) {
        languageCode = parcel?.readString() ?: ""
        url = parcel?.readString() ?: ""
    }

    /**
     * Treats url as a local file path and returns a file Uri for it; any exception while building
     * it yields null.
     */
    fun getFileUri(): Uri? {
        return try {
            Uri.fromFile(
                File(
                    url
                )
            )
        } catch (e: Exception) {
            return null
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(languageCode)
        dest.writeString(url)
    }
}
