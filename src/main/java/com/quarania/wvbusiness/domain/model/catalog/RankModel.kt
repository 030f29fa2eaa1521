/*
 * Parcels an optional order and thumbnail string. writeToParcel writes order then thumbnail, and
 * CREATOR reads them back in the same order through the Parcel constructor.
 */
package com.quarania.wvbusiness.domain.model.catalog

import android.os.Parcel
import android.os.Parcelable

data class RankModel(
    var order: String? = null,
    var thumbnail: String? = null
) : Parcelable {

    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    fun readFromParcel(source: Parcel) {
        order = source.readString()
        thumbnail = source.readString()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(order)
        dest.writeString(thumbnail)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RankModel> = object : Parcelable.Creator<RankModel> {
            override fun createFromParcel(source: Parcel): RankModel = RankModel(source)

            override fun newArray(size: Int): Array<RankModel?> = arrayOfNulls(size)
        }
    }
}
