/*
 * Parcelable pair of a url and a list of body strings, written and read in that order so the
 * Parcel constructor behind CREATOR can rebuild it.
 */
package com.quarania.wvbusiness.domain.model.catalog

import android.os.Parcel
import android.os.Parcelable

data class ExecuteLoggingModel(
    var url: String? = null,
    var body: List<String>? = null
) : Parcelable {

    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    override fun describeContents(): Int = 0

    fun readFromParcel(source: Parcel) {
        url = source.readString()
        body = source.createStringArrayList()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(url)
        writeStringList(body)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ExecuteLoggingModel> =
            object : Parcelable.Creator<ExecuteLoggingModel> {

                override fun createFromParcel(source: Parcel): ExecuteLoggingModel =
                    ExecuteLoggingModel(source)

                override fun newArray(size: Int): Array<ExecuteLoggingModel?> =
                    arrayOfNulls(size)
            }
    }
}
