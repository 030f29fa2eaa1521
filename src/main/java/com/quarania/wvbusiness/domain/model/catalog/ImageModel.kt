/*
 * Carries three optional strings across Android parcels: writeToParcel writes normal, selected and
 * focused in that order, and CREATOR's Parcel constructor starts from an all-null instance and
 * refills it via readFromParcel.
 */
package com.quarania.wvbusiness.domain.model.catalog

import android.os.Parcel
import android.os.Parcelable

data class ImageModel(
    var normal: String? = null,
    var selected: String? = null,
    var focused: String? = null
) : Parcelable {

    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    /**
     * Reads must keep the exact order of writeToParcel; since every field is a string, a swapped
     * line would silently swap values rather than fail.
     */
    fun readFromParcel(source: Parcel) {
        normal = source.readString()
        selected = source.readString()
        focused = source.readString()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(normal)
        dest.writeString(selected)
        dest.writeString(focused)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageModel> = object : Parcelable.Creator<ImageModel> {
            override fun createFromParcel(source: Parcel): ImageModel = ImageModel(source)

            override fun newArray(size: Int): Array<ImageModel?> = arrayOfNulls(size)
        }
    }
}
