/*
 * Describes an image by its ImageType plus background and text strings, and parcels these three
 * fields in a fixed order.
 */
package com.quarania.wvbusiness.domain.model.common

import android.os.Parcel
import android.os.Parcelable

data class ImageInfoModel(
    var type: ImageType? = null,
    var background: String? = null,
    var text: String? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Enums are Serializable, so writeSerializable can store the type, and
            // readSerializable gives back the same constant, or null if none was written.
            writeSerializable(type)
            writeString(background)
            writeString(text)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    fun readFromParcel(source: Parcel?) {
        // Unlike the strings, a missing type stays null instead of getting a default value.
        type = source?.readSerializable() as ImageType?
        background = source?.readString() ?: ""
        text = source?.readString() ?: ""
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageInfoModel> = object : Parcelable.Creator<ImageInfoModel> {
            override fun createFromParcel(source: Parcel): ImageInfoModel {
                return ImageInfoModel(source)
            }

            override fun newArray(size: Int): Array<ImageInfoModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
