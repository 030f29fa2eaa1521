/*
 * Pairs an optional type string with a value string and parcels them. writeToParcel writes type
 * then value, and CREATOR rebuilds an instance through the Parcel constructor, which reads them
 * back in that order.
 */
package com.quarania.wvbusiness.domain.model.catalog

import android.os.Parcel
import android.os.Parcelable

data class PreExecuteModel(
    var type: String? = null,
    var value: String? = null
) : Parcelable {

    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    /**
     * Both fields are strings, so reversing these reads would swap type and value without any
     * error.
     */
    fun readFromParcel(source: Parcel) {
        type = source.readString()
        value = source.readString()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreExecuteModel> = object : Parcelable.Creator<PreExecuteModel> {
            override fun createFromParcel(source: Parcel): PreExecuteModel = PreExecuteModel(source)

            override fun newArray(size: Int): Array<PreExecuteModel?> = arrayOfNulls(size)
        }
    }
}
