/*
 * Carries one row of a team ranking table as nine strings through an Android Parcel. writeToParcel
 * and readFromParcel walk the fields in the same fixed order. The static CREATOR lets Android
 * rebuild single instances and arrays of them.
 */
package com.quarania.wvbusiness.domain.model.common

import android.os.Parcel
import android.os.Parcelable

data class BaseballTeamRankModel(
    var rank: String? = null,
    var image: String? = null,
    var name: String? = null,
    var game: String? = null,
    var win: String? = null,
    var lose: String? = null,
    var draw: String? = null,
    var gap: String? = null,
    var wra: String? = null
) : Parcelable {

    constructor(source: Parcel?) : this(

    ) {
        readFromParcel(source)
    }

    fun readFromParcel(source: Parcel?) {
        // Reads must follow the write order exactly, since Parcel values carry no names; swapping
        // two lines would shift every later value. Null strings come back as empty strings.
        rank = source?.readString() ?: ""
        image = source?.readString() ?: ""
        name = source?.readString() ?: ""
        game = source?.readString() ?: ""
        win = source?.readString() ?: ""
        lose = source?.readString() ?: ""
        draw = source?.readString() ?: ""
        gap = source?.readString() ?: ""
        wra = source?.readString() ?: ""
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(rank)
        writeString(image)
        writeString(name)
        writeString(game)
        writeString(win)
        writeString(lose)
        writeString(draw)
        writeString(gap)
        writeString(wra)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseballTeamRankModel> =
            object : Parcelable.Creator<BaseballTeamRankModel> {
                override fun createFromParcel(source: Parcel): BaseballTeamRankModel =
                    BaseballTeamRankModel(
                        source
                    )

                override fun newArray(size: Int): Array<BaseballTeamRankModel?> {
                    fun newArray(size: Int): Array<BaseballTeamRankModel?> = arrayOfNulls(size)
                    return newArray(size)
                }
            }
    }
}
