/*
 * Holds a poster's background and foreground image strings and moves them through an Android
 * Parcel. writeToParcel and readFromParcel handle the same two fields in the same order. The
 * Parcel constructor, which CREATOR calls, starts from the empty defaults and then fills both
 * fields.
 */
package com.quarania.wvbusiness.domain.model.content

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class PosterImageModel(
        var backgroundImage: String? = null,
        var foregroundImage: String? = null
) : Parcelable {

    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(backgroundImage)
            writeString(foregroundImage)
        }
    }

    fun readFromParcel(source: Parcel?) {
        // Reads must follow the write order, background then foreground. A null source leaves both
        // fields null.
        backgroundImage = source?.readString()
        foregroundImage = source?.readString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PosterImageModel> = object : Parcelable.Creator<PosterImageModel> {
            override fun createFromParcel(source: Parcel): PosterImageModel {
                return PosterImageModel(source)
            }

            override fun newArray(size: Int): Array<PosterImageModel?> {
                return arrayOfNulls(
                        size
                )
            }
        }
    }
}
