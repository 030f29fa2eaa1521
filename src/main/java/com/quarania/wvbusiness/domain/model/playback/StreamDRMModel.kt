/*
 * Carries four nullable DRM license strings (custom data, host, license URL and token) between
 * Android components as a Parcelable. writeToParcel writes them in a fixed order and
 * readFromParcel reads them back in that same order, so the two methods must change together.
 * CREATOR rebuilds instances through the Parcel constructor, which starts from all-null defaults
 * and then fills each field from the parcel.
 */
package com.quarania.wvbusiness.domain.model.playback

import android.os.Parcel
import android.os.Parcelable

data class StreamDRMModel(
    var customData: String? = null,
    var drmHost: String? = null,
    var licenseUrl: String? = null,
    var licenseToken: String? = null
) : Parcelable {
    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * With a null source every field is set to null rather than left unchanged.
     */
    fun readFromParcel(source: Parcel?) {
        customData = source?.readString()
        drmHost = source?.readString()
        licenseUrl = source?.readString()
        licenseToken = source?.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.apply {
            writeString(customData)
            writeString(drmHost)
            writeString(licenseUrl)
            writeString(licenseToken)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StreamDRMModel> = object : Parcelable.Creator<StreamDRMModel> {
            override fun createFromParcel(source: Parcel): StreamDRMModel {
                return StreamDRMModel(source)
            }

            override fun newArray(size: Int): Array<StreamDRMModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
