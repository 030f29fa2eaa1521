/*
 * Describes one quality option by id, name, marks and file size, all nullable strings, and copies
 * it to and from a Parcel. QualityListModel rebuilds its list of these through CREATOR.
 */
package com.quarania.wvbusiness.domain.model.content

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class QualityModel(
    var id: String? = null,
    var name: String? = null,
    var marks: String? = null,
    var fileSize: String? = null
) : Parcelable {

    constructor(source: Parcel) : this() { readFromParcel(source) }

    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // The four strings are written in a fixed order that readFromParcel repeats exactly.
            // Changing the order on one side only shifts every later field.
            writeString(id)
            writeString(name)
            writeString(marks)
            writeString(fileSize)
        }
    }

    fun readFromParcel(source: Parcel?) {
        id = source?.readString()
        name = source?.readString()
        marks = source?.readString()
        fileSize = source?.readString()
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<QualityModel> = object : Parcelable.Creator<QualityModel> {
            override fun createFromParcel(source: Parcel): QualityModel { return QualityModel(source) }
            override fun newArray(size: Int): Array<QualityModel?> { return arrayOfNulls(size) }
        }
    }
}
