/*
 * Groups a tour's games with its code, home URL and logo, and parcels them in the order games,
 * tourCode, tourHomeUrl, tourLogo. The games list is delegated entry by entry to
 * GolfMatchTourGameModel's own parcel layout, and readFromParcel must consume the fields in the
 * same order that writeToParcel produces them.
 */
package com.quarania.wvbusiness.domain.model.golf

import android.os.Parcel
import android.os.Parcelable

data class GolfMatchTourModel(
        var games: MutableList<GolfMatchTourGameModel?>? = null,
        var tourCode: String? = null,
        var tourHomeUrl: String? = null,
        var tourLogo: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun readFromParcel(parcel: Parcel) {
        // A null list written by writeTypedList reads back as null, not as an empty list, and null
        // entries inside the list come back as null items.
        games = parcel.createTypedArrayList(GolfMatchTourGameModel.CREATOR)
        tourCode = parcel.readString()
        tourHomeUrl = parcel.readString()
        tourLogo = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(games)
        dest.writeString(tourCode)
        dest.writeString(tourHomeUrl)
        dest.writeString(tourLogo)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GolfMatchTourModel> = object : Parcelable.Creator<GolfMatchTourModel> {
            override fun createFromParcel(parcel: Parcel): GolfMatchTourModel {
                return GolfMatchTourModel(parcel)
            }

            override fun newArray(size: Int): Array<GolfMatchTourModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
