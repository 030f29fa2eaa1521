/*
 * Carries a policy id and a parsed OkHttp URL across Android parcels. writeToParcel writes both as
 * strings, and CREATOR builds each copy through the Parcel constructor, which reads them back with
 * readFromParcel in the same order and parses the URL text.
 */
package com.quarania.wvbusiness.domain.model.playback

import android.os.Parcel
import android.os.Parcelable
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

data class AdvertisementProxyModel(
    var policyId: String? = null,
    var url: HttpUrl? = null
): Parcelable {
    constructor(source: Parcel): this() {
        readFromParcel(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads in the order writeToParcel writes, policyId then url. With a null source, policyId
     * becomes null.
     */
    fun readFromParcel(source: Parcel?) {
        policyId = source?.readString()
        // A missing url string leaves the current url untouched
        source?.readString()?.let { url = it.toHttpUrlOrNull() }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(policyId)
        dest.writeString(url.toString())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdvertisementProxyModel> = object : Parcelable.Creator<AdvertisementProxyModel> {
            override fun createFromParcel(source: Parcel): AdvertisementProxyModel {
                return AdvertisementProxyModel(source)
            }

            override fun newArray(size: Int): Array<AdvertisementProxyModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
