/*
 * Wraps a status, a numeric code, a message and a list of CommerceProductModel entries for passing
 * through an Android Parcel. The nullable code goes through the readNullableInt/writeNullableInt
 * helpers, which add a marker byte so that null survives the round trip. Strings and the list use
 * Parcel's own null handling.
 */
package com.quarania.wvbusiness.domain.model.commerce

import android.os.Parcel
import android.os.Parcelable

data class CommerceBandModel(
    var status: String? = null,
    var code: Int? = null,
    var message: String? = null,
    var data: List<CommerceProductModel>? = null
) : Parcelable {
    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    fun readFromParcel(source: Parcel) {
        status = source.readString()
        // Reads the marker byte, then reads the following int only when the marker is not -1.
        code = source.readNullableInt()
        message = source.readString()
        data = source.createTypedArrayList(CommerceProductModel.CREATOR)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(status)
        writeNullableInt(code)
        writeString(message)
        writeTypedList(data)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommerceBandModel> = object : Parcelable.Creator<CommerceBandModel> {
            override fun createFromParcel(source: Parcel): CommerceBandModel = CommerceBandModel(source)
            override fun newArray(size: Int): Array<CommerceBandModel?> = arrayOfNulls(size)
        }
    }
}
