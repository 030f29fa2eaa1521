/*
 * Lets a single nullable uiType value travel in an Android Parcel: CREATOR calls the Parcel
 * constructor, which starts from the empty default and fills uiType through readFromParcel.
 */
package com.quarania.wvbusiness.domain.model.common

import android.os.Parcel
import android.os.Parcelable

data class UiTypePropertyModel(
    var uiType: String? = null
) : Parcelable {
    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    fun readFromParcel(source: Parcel) {
        // Reads back the one string writeToParcel wrote, so the two must change together.
        uiType = source.readString()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uiType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiTypePropertyModel> = object : Parcelable.Creator<UiTypePropertyModel> {

            override fun createFromParcel(source: Parcel): UiTypePropertyModel = UiTypePropertyModel(source)

            override fun newArray(size: Int): Array<UiTypePropertyModel?> = arrayOfNulls(size)
        }
    }
}
