/*
 * Carries a promotion's two text lines with their colors, a button label and a link, and lets
 * Android pass it between components as a Parcel. writeToParcel and readFromParcel handle the six
 * strings in the same fixed order. CREATOR builds each instance through the Parcel constructor,
 * which starts from defaults and then calls readFromParcel.
 */
package com.quarania.wvbusiness.domain.model.auth

import android.os.Parcel
import android.os.Parcelable

data class PromotionModel(
    var text1: String? = null,
    var text1Color: String? = null,
    var text2: String? = null,
    var text2Color: String? = null,
    var button: String? = null,
    var link: String? = null
): Parcelable
{
    override fun describeContents(): Int {
        return 0
    }

    // Fields are read by position, so this order must match writeToParcel exactly. A null that
    // writeString wrote reads back as null and is stored here as "", so a null field returns as an
    // empty string.
    fun readFromParcel(source: Parcel?) {
        this.text1 = source?.readString() ?: ""
        this.text1Color = source?.readString() ?: ""
        this.text2 = source?.readString() ?: ""
        this.text2Color = source?.readString() ?: ""
        this.button = source?.readString() ?: ""
        this.link = source?.readString() ?: ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.text1)
        dest.writeString(this.text1Color)
        dest.writeString(this.text2)
        dest.writeString(this.text2Color)
        dest.writeString(this.button)
        dest.writeString(this.link)
    }

    constructor(source: Parcel) : this()
    {
        readFromParcel(source)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PromotionModel> = object : Parcelable.Creator<PromotionModel> {
            override fun createFromParcel(source: Parcel): PromotionModel {
                return PromotionModel(source)
            }
            override fun newArray(size: Int): Array<PromotionModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
