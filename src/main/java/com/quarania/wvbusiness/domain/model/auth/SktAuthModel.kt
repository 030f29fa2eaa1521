/*
 * Carries four nullable strings, webUrl, secret, state and nonce, across Android components as a
 * Parcelable. CREATOR builds through the Parcel constructor, which fills a default instance via
 * readFromParcel in the same order writeToParcel uses.
 */
package com.quarania.wvbusiness.domain.model.auth

import android.os.Parcel
import android.os.Parcelable

data class SktAuthModel(
    var webUrl: String? = null,
    var secret: String? = null,
    var state: String? = null,
    var nonce: String? = null
) : Parcelable {
    constructor(source: Parcel?) : this() {
        readFromParcel(source)
    }

    override fun describeContents(): Int {
        return 0
    }
    fun readFromParcel(source: Parcel?) {
        // Unlike the other auth models here, a null read stays null, so a field written as null
        // comes back as null.
        webUrl = source?.readString()
        secret = source?.readString()
        state = source?.readString()
        nonce = source?.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(webUrl)
            writeString(secret)
            writeString(state)
            writeString(nonce)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SktAuthModel> = object : Parcelable.Creator<SktAuthModel> {
            override fun createFromParcel(source: Parcel): SktAuthModel = SktAuthModel(source)
            override fun newArray(size: Int): Array<SktAuthModel?> = arrayOfNulls(size)
        }
    }
}
