/*
 * Holds one nullable string that Android can pass between components through a Parcel. CREATOR
 * rebuilds instances with the Parcel constructor, which delegates to readFromParcel.
 */
package com.quarania.wvbusiness.domain.model.auth

import android.os.Parcelable

data class EncryptedUnoModel(
    var data : String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<EncryptedUnoModel> = object : android.os.Parcelable.Creator<EncryptedUnoModel> {
            override fun createFromParcel(source: android.os.Parcel): EncryptedUnoModel = EncryptedUnoModel(source)
            override fun newArray(size: kotlin.Int): Array<EncryptedUnoModel?> = arrayOfNulls(size)
        }
    }

    constructor(source: android.os.Parcel) : this() {
        readFromParcel(source)
    }

    override fun describeContents() = 0

    fun readFromParcel(source: android.os.Parcel?) {
        // A null written by writeToParcel comes back as an empty string, and a null source also
        // yields an empty string. So a round trip may not equal the original under data-class
        // equality.
        data = source?.readString() ?: ""
    }

    override fun writeToParcel(dest: android.os.Parcel, flags: kotlin.Int) {
        dest.writeString(data)
    }
}
