/*
 * Carries three ranking lists of BaseballPersonalRankModel entries through an Android Parcel.
 * writeToParcel writes the lists in a fixed order, and readFromParcel reads them back in that same
 * order, so the two must change together. The Parcel constructor starts from the all-null defaults
 * and then fills every field.
 */
package com.quarania.wvbusiness.domain.model.common

import android.os.Parcel
import android.os.Parcelable

data class BaseballPitcherRankModel(
    var totalWinCounter: MutableList<BaseballPersonalRankModel>? = null,
    var earnedRunAverage: MutableList<BaseballPersonalRankModel>? = null,
    var strikeOut: MutableList<BaseballPersonalRankModel>? = null
) : Parcelable {
    constructor(source: Parcel?) : this(

    ) {
        readFromParcel(source)
    }

    fun readFromParcel(source: Parcel?) {
        // A list written as null comes back from createTypedArrayList as null and is replaced by
        // an empty list. Every list also becomes empty when source itself is null.
        totalWinCounter = source?.createTypedArrayList(BaseballPersonalRankModel.CREATOR) ?: arrayListOf()
        earnedRunAverage = source?.createTypedArrayList(BaseballPersonalRankModel.CREATOR) ?: arrayListOf()
        strikeOut = source?.createTypedArrayList(BaseballPersonalRankModel.CREATOR) ?: arrayListOf()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeTypedList(totalWinCounter)
        writeTypedList(earnedRunAverage)
        writeTypedList(strikeOut)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseballPitcherRankModel> =
            object : Parcelable.Creator<BaseballPitcherRankModel> {
                override fun createFromParcel(source: Parcel): BaseballPitcherRankModel =
                    BaseballPitcherRankModel(
                        source
                    )

                override fun newArray(size: Int): Array<BaseballPitcherRankModel?> {
                    fun newArray(size: Int): Array<BaseballPitcherRankModel?> = arrayOfNulls(size)
                    return newArray(size)
                }
            }
    }
}
