/*
 * Holds a button's title and color, filled by Gson from the "title" and "color" keys and passed
 * between Android components as a Parcelable. The Parcel constructor and CREATOR rebuild it by
 * calling readFromParcel, which must read the two strings in the same order that writeToParcel
 * writes them.
 */
package com.quarania.wvbusiness.domain.model.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ButtonInfoTitleModel(
    @SerializedName("title")
    var title : String? = null,

    @SerializedName("color")
    var color : String? = null
):Parcelable {
    constructor(source: Parcel) : this(

    ) {
        readFromParcel(source)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(color)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun readFromParcel(source: Parcel?) {
        // orEmpty turns a null read into "", so a model written with a null title or color comes
        // back with "" instead of null, and a null source leaves both fields as "".
        title = source?.readString().orEmpty()
        color = source?.readString().orEmpty()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ButtonInfoTitleModel> =
            object : Parcelable.Creator<ButtonInfoTitleModel> {
                override fun createFromParcel(source: Parcel): ButtonInfoTitleModel {
                    return ButtonInfoTitleModel(
                        source
                    )
                }

                override fun newArray(size: Int): Array<ButtonInfoTitleModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
