/*
 * Carries a guid string and its timestamp string through Android Parcels. CREATOR builds instances
 * with the Parcel constructor, which calls readFromParcel, so that method must read fields in the
 * same order writeToParcel writes them.
 */
package com.quarania.wvbusiness.domain.model.auth

import android.os.Parcelable

data class GUIDModel(
    var guid : String? = null,
    var guidTimestamp : String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<GUIDModel> = object : android.os.Parcelable.Creator<GUIDModel> {
            override fun createFromParcel(source: android.os.Parcel): GUIDModel = GUIDModel(source)
            override fun newArray(size: kotlin.Int): Array<GUIDModel?> = arrayOfNulls(size)
        }
    }

    constructor(source: android.os.Parcel) : this() {
        readFromParcel(source)
    }

    override fun describeContents() = 0

    fun readFromParcel(source: android.os.Parcel?) {
        // Order must match writeToParcel, guid then guidTimestamp, or the two values swap. A null
        // on either side is restored as an empty string.
        guid = source?.readString() ?: ""
        guidTimestamp = source?.readString() ?: ""
    }

    override fun writeToParcel(dest: android.os.Parcel, flags: kotlin.Int) {
        dest.writeString(guid)
        dest.writeString(guidTimestamp)
    }
}
