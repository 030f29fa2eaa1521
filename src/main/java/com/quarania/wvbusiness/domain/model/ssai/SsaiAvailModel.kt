/*
 * Carries one ad avail through a Parcel. writeToParcel writes the id, a null flag with an optional
 * start time, then the ad count and each ad. Creator reads these back in the same order and hands
 * each ad to SsaiAdModel.CREATOR.
 */
package com.quarania.wvbusiness.domain.model.ssai

import kotlinx.parcelize.parcelableCreator

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * SSAI: 하나의 광고 자리(Avail)와 해당 자리에 노출할 광고 목록.
 * id: avail 식별자.
 * startMs: 시작 위치(ms). 없으면 null.
 * ads: 이 자리에 노출할 광고(Ad) 목록.
 */
@SuppressLint("ParcelCreator")
data class SsaiAvailModel(
    val id: String,
    val startMs: Long?,
    val ads: List<SsaiAdModel>,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // Flag 0 means startMs is null, and 1 means a Long follows, so the reader knows whether to
        // consume one.
        if (startMs == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeLong(startMs)
        }
        dest.writeInt(ads.size)
        ads.forEach { it.writeToParcel(dest, flags) }
    }

    class Creator : Parcelable.Creator<SsaiAvailModel> {
        override fun createFromParcel(parcel: Parcel): SsaiAvailModel {
            val id = parcel.readString()!!
            val sm = if (parcel.readInt() == 0) null else parcel.readLong()
            // The count written before the ads tells how many SsaiAdModel reads to make, and zero
            // gives an empty list.
            val n = parcel.readInt()
            val ads = List(n) { parcelableCreator<SsaiAdModel>().createFromParcel(parcel) }
            return SsaiAvailModel(id, sm, ads)
        }

        override fun newArray(size: Int): Array<SsaiAvailModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SsaiAvailModel> = Creator()
    }
}
