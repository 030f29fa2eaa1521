/*
 * Pairs a version string with its text and moves them through a Parcel as two strings, version
 * first. TermsModel parcels lists of these through this CREATOR.
 */
package com.quarania.wvbusiness.domain.model.customer

import android.os.Parcel
import android.os.Parcelable

data class VersionModel(
    var version: String? = null,
    var text: String? = null
): Parcelable {
    constructor(source: Parcel): this() {
        readFromParcel(source)
    }

    override fun describeContents(): Int = 0

    /**
     * A null source leaves both fields null, the same as the defaults.
     */
    fun readFromParcel(source: Parcel?) {
        this.version = source?.readString()
        this.text = source?.readString()
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with (dest) {
            writeString(version)
            writeString(text)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VersionModel> = object :
            Parcelable.Creator<VersionModel> {
            override fun createFromParcel(source: Parcel) = VersionModel(source)

            override fun newArray(size: Int): Array<VersionModel?> = arrayOfNulls(size)
        }
    }
}
