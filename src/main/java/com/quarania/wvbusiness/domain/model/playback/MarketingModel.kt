/*
 * Holds a marketing button text and message, both nullable strings, and passes them between
 * Android components as a Parcelable. CREATOR rebuilds each copy through the Parcel constructor,
 * which calls readFromParcel.
 */
package com.quarania.wvbusiness.domain.model.playback

import android.os.Parcel
import android.os.Parcelable

data class MarketingModel(
    var marketingBtn: String? = null,
    var marketingMsg: String? = null
) : Parcelable {
    constructor(source: Parcel): this() {
        readFromParcel(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must mirror writeToParcel's order, button text before message, or the two texts swap. A null
     * source clears both.
     */
    fun readFromParcel(source: Parcel?) {
        marketingBtn = source?.readString()
        marketingMsg = source?.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(marketingBtn)
        dest.writeString(marketingMsg)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MarketingModel> = object : Parcelable.Creator<MarketingModel> {
            override fun createFromParcel(source: Parcel): MarketingModel {
                return MarketingModel(source)
            }

            override fun newArray(size: Int): Array<MarketingModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
