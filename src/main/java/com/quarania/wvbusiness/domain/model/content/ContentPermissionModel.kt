/*
 * Holds a result code and message plus action, display, debug, version and notice strings, packed
 * into and out of an Android Parcel. writeToParcel writes the Int code first and then seven
 * strings, and readFromParcel must read them back in that exact order or every later field shifts.
 */
package com.quarania.wvbusiness.domain.model.content

import android.os.Parcel
import android.os.Parcelable

data class ContentPermissionModel(
    var resultCode: Int = 200,
    var resultMessage: String? = null,
    var action: String? = null,
    var display: String? = null,
    var debug: String? = null,
    var version: String? = null,
    var noticeMessage: String? = null,
    var noticeId: String? = null
) : Parcelable {
    constructor(source: Parcel?) : this() {
        readFromParcel(source)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(resultCode)
        writeString(resultMessage)
        writeString(action)
        writeString(display)
        writeString(debug)
        writeString(version)
        writeString(noticeMessage)
        writeString(noticeId)
    }

    fun readFromParcel(source: Parcel?) {
        // A null source leaves resultCode at 200, matching the constructor default, while every
        // string field becomes null; for example ContentPermissionModel(null) yields code 200 with
        // no message.
        resultCode = source?.readInt() ?: 200
        resultMessage = source?.readString()
        action = source?.readString()
        display = source?.readString()
        debug = source?.readString()
        version = source?.readString()
        noticeMessage = source?.readString()
        noticeId = source?.readString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentPermissionModel> =
            object : Parcelable.Creator<ContentPermissionModel> {
                override fun createFromParcel(source: Parcel): ContentPermissionModel =
                    ContentPermissionModel(source)

                override fun newArray(size: Int): Array<ContentPermissionModel?> =
                    arrayOfNulls(size)

            }
    }
}
