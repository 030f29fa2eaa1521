/*
 * Moves one team's five text fields through an Android Parcel. writeToParcel writes them and
 * readFromParcel reads them back in the same order. The Parcel constructor builds an all-null
 * instance, then overwrites each field from the source.
 */
package com.quarania.wvbusiness.domain.model.common

import android.os.Parcel
import android.os.Parcelable

data class BaseballTeamInfoModel(
    var teamCode: String? = null,
    var teamName: String? = null,
    var teamPitcher: String? = null,
    var teamScore: String? = null,
    var teamImage: String? = null
) : Parcelable {
    constructor(source: Parcel?) : this(

    ) {
        readFromParcel(source)
    }

    fun readFromParcel(source: Parcel?) {
        // A null field is written as a null string and read back as an empty string, so null does
        // not survive a round trip. A null source gives five empty strings.
        teamCode = source?.readString() ?: ""
        teamName = source?.readString() ?: ""
        teamPitcher = source?.readString() ?: ""
        teamScore = source?.readString() ?: ""
        teamImage = source?.readString() ?: ""
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(teamCode)
        writeString(teamName)
        writeString(teamPitcher)
        writeString(teamScore)
        writeString(teamImage)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseballTeamInfoModel> =
            object : Parcelable.Creator<BaseballTeamInfoModel> {
                override fun createFromParcel(source: Parcel): BaseballTeamInfoModel =
                    BaseballTeamInfoModel(source)

                override fun newArray(size: Int): Array<BaseballTeamInfoModel?> {
                    fun newArray(size: Int): Array<BaseballTeamInfoModel?> = arrayOfNulls(size)
                    return newArray(size)
                }
            }
    }
}
