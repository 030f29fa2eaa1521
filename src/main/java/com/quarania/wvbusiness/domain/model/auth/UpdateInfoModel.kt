/*
 * Carries version, forceUpdate, message and link strings as a Parcelable. CREATOR builds through
 * the Parcel constructor, which runs readFromParcel on a default instance, so the four reads must
 * follow the order writeToParcel writes.
 */
package com.quarania.wvbusiness.domain.model.auth

import android.os.Parcel
import android.os.Parcelable

data class UpdateInfoModel(
    var version: String? = null,
    var forceUpdate: String? = null,
    var message: String? = null,
    var link: String? = null,
) : Parcelable {
    constructor(source: Parcel?) : this() {
        readFromParcel(source)
    }

    override fun describeContents(): Int {
        return 0
    }
    fun readFromParcel(source: Parcel?) {
        // A null read becomes an empty string, so a field written as null comes back empty;
        // forceUpdate stays a string, not a boolean.
        version = source?.readString() ?: ""
        forceUpdate = source?.readString() ?: ""
        message = source?.readString() ?: ""
        link = source?.readString() ?: ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(version)
            writeString(forceUpdate)
            writeString(message)
            writeString(link)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateInfoModel> = object : Parcelable.Creator<UpdateInfoModel> {
            override fun createFromParcel(source: Parcel): UpdateInfoModel = UpdateInfoModel(source)
            override fun newArray(size: Int): Array<UpdateInfoModel?> = arrayOfNulls(size)
        }
    }
}
