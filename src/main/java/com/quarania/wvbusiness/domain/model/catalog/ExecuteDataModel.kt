/*
 * Parcelable description of a call to execute: a url, an api type, a method and a list of body
 * strings. writeToParcel and readFromParcel move the four fields in matching order. CREATOR
 * rebuilds instances through the Parcel constructor, which starts from all-null defaults and then
 * fills every field.
 */
package com.quarania.wvbusiness.domain.model.catalog

import android.os.Parcel
import android.os.Parcelable

data class ExecuteDataModel(
    var url: String? = null,
    var apiType: String? = null,
    var method: String? = null,
    var body: List<String>? = null
    ) : Parcelable {

    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    override fun describeContents(): Int = 0

    fun readFromParcel(source: Parcel) {
        url = source.readString()
        apiType = source.readString()
        method = source.readString()
        // A body list written as null by writeStringList reads back as null rather than as an
        // empty list.
        body = source.createStringArrayList()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(url)
        writeString(apiType)
        writeString(method)
        writeStringList(body)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ExecuteDataModel> =
            object : Parcelable.Creator<ExecuteDataModel> {

                override fun createFromParcel(source: Parcel): ExecuteDataModel =
                    ExecuteDataModel(source)

                override fun newArray(size: Int): Array<ExecuteDataModel?> =
                    arrayOfNulls(size)
            }
    }
}
