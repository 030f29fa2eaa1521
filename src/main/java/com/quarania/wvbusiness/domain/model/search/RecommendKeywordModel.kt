/*
 * Makes a keyword suggestion's text and link Parcelable so it can be passed between Android
 * components. CREATOR rebuilds it through the Parcel constructor.
 */
package com.quarania.wvbusiness.domain.model.search

import android.os.Parcel
import android.os.Parcelable

data class RecommendKeywordModel(
    var text: String? = null,
    var link: String? = null
) : Parcelable {
    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads in the order writeToParcel writes, text then link. A null value or a null source
     * yields an empty string rather than null.
     */
    fun readFromParcel(source: Parcel?) {
        text = source?.readString() ?: ""
        link = source?.readString() ?: ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(link)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecommendKeywordModel> = object : Parcelable.Creator<RecommendKeywordModel> {
            override fun createFromParcel(source: Parcel): RecommendKeywordModel {
                return RecommendKeywordModel(source)
            }

            override fun newArray(size: Int): Array<RecommendKeywordModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
