/*
 * Holds five nullable texts, a preview button text and message plus an exit title, message and
 * button text, and parcels them for transfer between Android components. writeToParcel and
 * readFromParcel share one fixed field order, and the Parcel constructor used by CREATOR relies on
 * it to rebuild each copy.
 */
package com.quarania.wvbusiness.domain.model.playback

import android.os.Parcel
import android.os.Parcelable

data class PreviewStreamModel(
    var previewBtn: String? = null,
    var previewMsg: String? = null,
    var exitTitle: String? = null,
    var exitMessage: String? = null,
    var exitBtn: String? = null
): Parcelable {
    constructor(source: Parcel): this() {
        readFromParcel(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads the five strings in writeToParcel's order, so adding or moving a field in one method
     * needs the same change in the other. A null source sets all five to null.
     */
    fun readFromParcel(source: Parcel?) {
        previewBtn = source?.readString()
        previewMsg = source?.readString()
        exitTitle = source?.readString()
        exitMessage = source?.readString()
        exitBtn = source?.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(previewBtn)
        dest.writeString(previewMsg)
        dest.writeString(exitTitle)
        dest.writeString(exitMessage)
        dest.writeString(exitBtn)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreviewStreamModel> = object : Parcelable.Creator<PreviewStreamModel> {
            override fun createFromParcel(source: Parcel): PreviewStreamModel {
                return PreviewStreamModel(source)
            }

            override fun newArray(size: Int): Array<PreviewStreamModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
