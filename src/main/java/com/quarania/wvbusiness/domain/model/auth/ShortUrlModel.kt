/*
 * Wraps a single code string in a Parcelable so it can be passed through Android Parcels. CREATOR
 * builds instances through the Parcel constructor, which relies on readFromParcel.
 */
package com.quarania.wvbusiness.domain.model.auth

import android.os.Parcel
import android.os.Parcelable

data class ShortUrlModel(
    var code: String? = null
): Parcelable
{
    override fun describeContents(): Int {
        return 0
    }

    fun readFromParcel(source: Parcel?) {
        // A null code written to the Parcel comes back as an empty string.
        this.code = source?.readString() ?: ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.code)
    }

    constructor(source: Parcel) : this()
    {
        readFromParcel(source)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ShortUrlModel> = object : Parcelable.Creator<ShortUrlModel> {
            override fun createFromParcel(source: Parcel): ShortUrlModel {
                return ShortUrlModel(source)
            }
            override fun newArray(size: Int): Array<ShortUrlModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
