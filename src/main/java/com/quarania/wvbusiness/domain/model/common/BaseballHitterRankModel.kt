/*
 * Groups three ranked lists of BaseballPersonalRankModel entries and carries them across Android
 * Parcels. Each list is written as a typed list and rebuilt through
 * BaseballPersonalRankModel.CREATOR.
 */
package com.quarania.wvbusiness.domain.model.common

import android.os.Parcel
import android.os.Parcelable

data class BaseballHitterRankModel(
    var battingAverage: List<BaseballPersonalRankModel>? = null,
    var homeRun: List<BaseballPersonalRankModel>? = null,
    var runBattedIn: List<BaseballPersonalRankModel>? = null
) : Parcelable {
    constructor(source: Parcel?) : this() {
        readFromParcel(source)
    }

    /**
     * When the source is null, all three lists are set to empty rather than null. The three reads
     * must keep the order used in writeToParcel, because the Parcel stores the lists back to back.
     */
    fun readFromParcel(source: Parcel?) {
        battingAverage = source?.createTypedArrayList(BaseballPersonalRankModel.CREATOR) ?: ArrayList()
        homeRun = source?.createTypedArrayList(BaseballPersonalRankModel.CREATOR) ?: ArrayList()
        runBattedIn = source?.createTypedArrayList(BaseballPersonalRankModel.CREATOR) ?: ArrayList()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeTypedList(battingAverage)
        writeTypedList(homeRun)
        writeTypedList(runBattedIn)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseballHitterRankModel> = object : Parcelable.Creator<BaseballHitterRankModel> {
            override fun createFromParcel(source: Parcel): BaseballHitterRankModel = BaseballHitterRankModel(source)

            override fun newArray(size: Int): Array<BaseballHitterRankModel?> = arrayOfNulls(size)
        }
    }
}
