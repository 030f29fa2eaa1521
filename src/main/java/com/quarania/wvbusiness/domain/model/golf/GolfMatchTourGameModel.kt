/*
 * Holds one golf tour game's display fields as nullable strings, plus a nested call-to-action
 * object and a cancellation flag, and lets Android pass it between components as a Parcelable.
 * writeToParcel writes the fields in a fixed order and readFromParcel reads them back in exactly
 * that order, so the two sequences must always change together. CREATOR rebuilds an instance
 * through the parcel constructor, which starts from defaults and then fills every field via
 * readFromParcel.
 */
package com.quarania.wvbusiness.domain.model.golf

import android.os.Parcel
import android.os.Parcelable

data class GolfMatchTourGameModel(
    var club: String? = null,
    var endDate: String? = null,
    var gameCode: String? = null,
    var gameDetailUrl: String? = null,
    var gameStatus: String? = null,
    var gameTitle: String? = null,
    var prize: String? = null,
    var totalRound: String? = null,
    var round: String? = null,
    var roundStatus: String? = null,
    var startDate: String? = null,
    var winYear: String? = null,
    var winnerName: String? = null,
    var alarmStatus: String? = null,
    var cta: GolfMatchTourGameCtaModel? = null,
    var isCanceled: Boolean = false
) : Parcelable {
    /**
     * Every field is overwritten from the parcel, so none keeps its default after construction.
     */
    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun readFromParcel(parcel: Parcel) {
        club = parcel.readString()
        endDate = parcel.readString()
        gameCode = parcel.readString()
        gameDetailUrl = parcel.readString()
        gameStatus = parcel.readString()
        gameTitle = parcel.readString()
        prize = parcel.readString()
        totalRound = parcel.readString()
        round = parcel.readString()
        roundStatus = parcel.readString()
        startDate = parcel.readString()
        winYear = parcel.readString()
        winnerName = parcel.readString()
        alarmStatus = parcel.readString()
        // Passing the class loader of GolfMatchTourGameCtaModel lets the nested Parcelable be
        // resolved, and a null written by writeParcelable reads back as null.
        cta = parcel.readParcelable(GolfMatchTourGameCtaModel::class.java.classLoader)
        // The flag travels as an int: 1 for true and 0 for false, and any non-zero value reads as
        // true.
        isCanceled = parcel.readInt() != 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(club)
        dest.writeString(endDate)
        dest.writeString(gameCode)
        dest.writeString(gameDetailUrl)
        dest.writeString(gameStatus)
        dest.writeString(gameTitle)
        dest.writeString(prize)
        dest.writeString(totalRound)
        dest.writeString(round)
        dest.writeString(roundStatus)
        dest.writeString(startDate)
        dest.writeString(winYear)
        dest.writeString(winnerName)
        dest.writeString(alarmStatus)
        // This must stay before the int flag to mirror the read order, or isCanceled would be read
        // from the cta bytes.
        dest.writeParcelable(cta, flags)
        dest.writeInt(if (isCanceled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GolfMatchTourGameModel> = object : Parcelable.Creator<GolfMatchTourGameModel> {
            override fun createFromParcel(parcel: Parcel): GolfMatchTourGameModel {
                return GolfMatchTourGameModel(parcel)
            }

            override fun newArray(size: Int): Array<GolfMatchTourGameModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
