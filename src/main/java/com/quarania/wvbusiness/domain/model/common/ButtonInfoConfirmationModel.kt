/*
 * Holds eight optional text fields for a confirmation prompt and moves them through an Android
 * Parcel as a fixed sequence of strings. CREATOR calls the Parcel constructor, which calls
 * readFromParcel. The read order must match writeToParcel exactly, since Parcel strings carry no
 * field names.
 */
package com.quarania.wvbusiness.domain.model.common

import android.os.Parcel
import android.os.Parcelable

data class ButtonInfoConfirmationModel(
    var use: String? = null,
    var priority: String? = null,
    var bgUrl: String? = null,
    var guideTitle: String? = null,
    var guideText: String? = null,
    var guideIcon: String? = null,
    var positive: String? = null,
    var negative: String? = null
) : Parcelable {
    constructor(source: Parcel) : this() {
        readFromParcel(source);
    }

    override fun describeContents(): Int {
        return 0
    }

    fun readFromParcel(_parcel: Parcel?) {
        with(_parcel) {
            // Null fields come back as empty strings, and a null parcel turns every field into an
            // empty string, so a round trip never restores null.
            use = this?.readString() ?: ""
            priority = this?.readString() ?: ""
            bgUrl = this?.readString() ?: ""
            guideTitle = this?.readString() ?: ""
            guideText = this?.readString() ?: ""
            guideIcon = this?.readString() ?: ""
            positive = this?.readString() ?: ""
            negative = this?.readString() ?: ""
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Adding, removing or reordering a field here needs the same change in readFromParcel, or
        // later values shift into the wrong fields.
        writeString(use)
        writeString(priority)
        writeString(bgUrl)
        writeString(guideTitle)
        writeString(guideText)
        writeString(guideIcon)
        writeString(positive)
        writeString(negative)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ButtonInfoConfirmationModel> =
            object : Parcelable.Creator<ButtonInfoConfirmationModel> {
                override fun createFromParcel(source: Parcel): ButtonInfoConfirmationModel {
                    return ButtonInfoConfirmationModel(source)
                }

                override fun newArray(size: Int): Array<ButtonInfoConfirmationModel?> {
                    return arrayOfNulls<ButtonInfoConfirmationModel>(size)
                }
            }
    }
}
