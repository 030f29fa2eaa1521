/*
 * Describes a call-to-action entry with a status, type, url, method and a string list body,
 * parcelled by hand. CREATOR builds an empty instance through the Parcel constructor, and
 * readFromParcel then fills it in the same order the fields were written.
 */
package com.quarania.wvbusiness.domain.model.golf

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class GolfMatchTourGameCtaModel(
    var status: String? = null,
    var type: String? = null,
    var url: String? = null,
    var method: String? = null,
    var body: List<String>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun readFromParcel(parcel: Parcel) {
        status = parcel.readString()
        type = parcel.readString()
        url = parcel.readString()
        method = parcel.readString()
        // The list is read last, matching writeStringList being written last. A body written as a
        // null list comes back as null, and a non-null one returns as a new ArrayList.
        body = parcel.createStringArrayList()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(status)
            writeString(type)
            writeString(url)
            writeString(method)
            writeStringList(body)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GolfMatchTourGameCtaModel> =
            object : Parcelable.Creator<GolfMatchTourGameCtaModel> {
                override fun createFromParcel(parcel: Parcel): GolfMatchTourGameCtaModel {
                    return GolfMatchTourGameCtaModel(parcel)
                }

                override fun newArray(size: Int): Array<GolfMatchTourGameCtaModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
