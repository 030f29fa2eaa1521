/*
 * Holds a title's text, icon and maxLine as strings and lets Android pass them between components
 * in a Parcel. writeToParcel and readFromParcel must handle the fields in the same order, and
 * CREATOR rebuilds an instance through the Parcel constructor.
 */
package com.quarania.wvbusiness.domain.model.common

import android.os.Parcel
import android.os.Parcelable

import kotlin.jvm.JvmField

data class TitleModel(
    var text: String? = null,
    var icon: String? = null,
    var maxLine: String? = null,
): Parcelable {
    constructor(source: Parcel?) : this() {
        readFromParcel(source)
    }

    fun readFromParcel(source: Parcel?) {
        // Fields are read in the order icon, maxLine, text, which matches writeToParcel rather
        // than the constructor's parameter order. orEmpty turns a null string, or a null source,
        // into "", so a field written as null comes back empty.
        icon = source?.readString().orEmpty()
        maxLine = source?.readString().orEmpty()
        text = source?.readString().orEmpty()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(icon)
            writeString(maxLine)
            writeString(text)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TitleModel> = object : Parcelable.Creator<TitleModel> {
            override fun createFromParcel(source: Parcel): TitleModel {
                return TitleModel(source)
            }

            override fun newArray(size: Int): Array<TitleModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
