/*
 * Holds a banner's background and layer strings and round-trips them through an Android Parcel. It
 * writes background and then layer, and reads them back in that order through the Parcel
 * constructor that CREATOR calls.
 */
package com.quarania.wvbusiness.domain.model.catalog

import android.os.Parcel
import android.os.Parcelable

/**
 * @FileName : ImageBigBannerModel
 */

data class ImageBigBannerModel (
    var background: String? = null,
    var layer: String? = null
): Parcelable {
    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(background)
        dest.writeString(layer)
    }

    fun readFromParcel(source: Parcel) {
        background = source.readString()
        layer = source.readString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageBigBannerModel> = object : Parcelable.Creator<ImageBigBannerModel> {
            override fun createFromParcel(source: Parcel): ImageBigBannerModel {
                return ImageBigBannerModel(source)
            }

            override fun newArray(size: Int): Array<ImageBigBannerModel?> {
                // Only allocates the array: every slot starts null and is filled by whoever asked
                // for it.
                return Array(size) { null }
            }
        }
    }
}
