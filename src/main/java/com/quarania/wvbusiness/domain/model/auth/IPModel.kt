/*
 * Holds four nullable strings that are moved across Android Parcels. writeToParcel emits them in
 * declaration order, and the Parcel constructor used by CREATOR restores them through
 * readFromParcel in that same order.
 */
package com.quarania.wvbusiness.domain.model.auth

import android.os.Parcelable

data class IPModel(
    var ip : String? = null,
    var isKr : String? = null,
    var isJaws : String? = null,
    var secureToken : String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<IPModel> = object : android.os.Parcelable.Creator<IPModel> {
            override fun createFromParcel(source: android.os.Parcel): IPModel = IPModel(source)
            override fun newArray(size: kotlin.Int): Array<IPModel?> = arrayOfNulls(size)
        }
    }

    constructor(source: android.os.Parcel) : this() {
        readFromParcel(source)
    }

    override fun describeContents() = 0

    /**
     * Each read consumes the next string in the Parcel, so this sequence must stay identical to
     * writeToParcel. Nulls, and a null source, become empty strings rather than staying null.
     */
    fun readFromParcel(source: android.os.Parcel?) {
        ip = source?.readString() ?: ""
        isKr = source?.readString() ?: ""
        isJaws = source?.readString() ?: ""
        secureToken = source?.readString() ?: ""
    }

    /**
     * Adding or reordering a field here requires the same change in readFromParcel, since Parcel
     * values carry no names.
     */
    override fun writeToParcel(dest: android.os.Parcel, flags: kotlin.Int) {
        dest.writeString(ip)
        dest.writeString(isKr)
        dest.writeString(isJaws)
        dest.writeString(secureToken)
    }
}
