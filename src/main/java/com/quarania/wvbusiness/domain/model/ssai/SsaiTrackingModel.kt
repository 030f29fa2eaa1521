/*
 * Parcels a tracking result as an avail count, then each avail in SsaiAvailModel's own layout,
 * then the nullable nextToken. Creator mirrors that order, so the token is read only after all the
 * avails.
 */
package com.quarania.wvbusiness.domain.model.ssai

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * SSAI: tracking 결과를 Parcel로 넘기기 위한 도메인 모델.
 * nextToken: 다음 요청에 쓰는 token(없으면 null).
 */
@SuppressLint("ParcelCreator")
data class SsaiTrackingModel(
    val avails: List<SsaiAvailModel>,
    val nextToken: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(avails.size)
        avails.forEach { it.writeToParcel(dest, flags) }
        // This is written last, and writeString accepts null, so a missing token comes back as
        // null.
        dest.writeString(nextToken)
    }

    class Creator : Parcelable.Creator<SsaiTrackingModel> {
        override fun createFromParcel(parcel: Parcel): SsaiTrackingModel {
            val n = parcel.readInt()
            // Each nested avail read moves the shared parcel position forward, which is why
            // nextToken must come after them.
            val avails = List(n) { SsaiAvailModel.CREATOR.createFromParcel(parcel) }
            val next = parcel.readString()
            return SsaiTrackingModel(avails, next)
        }

        override fun newArray(size: Int): Array<SsaiTrackingModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SsaiTrackingModel> = Creator()
    }
}
