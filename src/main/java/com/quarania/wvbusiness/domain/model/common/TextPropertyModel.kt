/*
 * Lets a single nullable text value travel in an Android Parcel: CREATOR calls the Parcel
 * constructor, which starts from the empty default and fills text through readFromParcel.
 */
package com.quarania.wvbusiness.domain.model.common

import android.os.Parcel
import android.os.Parcelable

data class TextPropertyModel(
    var text: String? = null
) : Parcelable {
    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    fun readFromParcel(source: Parcel) {
        // Must stay in step with writeToParcel, which writes just this one string.
        text = source.readString()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextPropertyModel> = object : Parcelable.Creator<TextPropertyModel> {

            override fun createFromParcel(source: Parcel): TextPropertyModel = TextPropertyModel(source)

            override fun newArray(size: Int): Array<TextPropertyModel?> = arrayOfNulls(size)
        }
    }
}
