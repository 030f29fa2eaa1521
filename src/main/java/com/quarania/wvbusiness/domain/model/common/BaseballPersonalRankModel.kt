/*
 * Holds one ranking entry (rank, image, team, name and value, all strings) and carries it across
 * Android Parcels by writing and reading the five strings in one fixed order.
 */
package com.quarania.wvbusiness.domain.model.common

import android.os.Parcel
import android.os.Parcelable

data class BaseballPersonalRankModel(
    var rank: String? = null,
    var image: String? = null,
    var team: String? = null,
    var name: String? = null,
    var value: String? = null
) : Parcelable {
    constructor(source: Parcel?) : this() {
        readFromParcel(source)
    }

    /**
     * Each field falls back to an empty string when the source is null or the stored string was
     * null, so a round trip turns null fields into empty ones.
     */
    fun readFromParcel(source: Parcel?) {
        rank = source?.readString() ?: ""
        image = source?.readString() ?: ""
        team = source?.readString() ?: ""
        name = source?.readString() ?: ""
        value = source?.readString() ?: ""
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(rank)
        writeString(image)
        writeString(team)
        writeString(name)
        writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseballPersonalRankModel> = object : Parcelable.Creator<BaseballPersonalRankModel> {
            override fun createFromParcel(source: Parcel): BaseballPersonalRankModel = BaseballPersonalRankModel(source)

            override fun newArray(size: Int): Array<BaseballPersonalRankModel?> = arrayOfNulls(size)
        }
    }
}
