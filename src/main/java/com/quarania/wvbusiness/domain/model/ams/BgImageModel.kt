/*
 * Holds three nullable image address strings and parcels them by hand as three consecutive
 * strings.
 */
package com.quarania.wvbusiness.domain.model.ams

import android.os.Parcel
import android.os.Parcelable

data class BgImageModel(
        val mobile: String?,
        val web: String?,
        val tablet: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.mobile)
        dest.writeString(this.web)
        dest.writeString(this.tablet)
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<BgImageModel> = object : android.os.Parcelable.Creator<BgImageModel> {
            override fun createFromParcel(parcel: Parcel): BgImageModel {
                // The strings are read back in the mobile, web, tablet order they were written;
                // swapping either side would silently exchange values, since all three share one
                // type.
                return BgImageModel(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<BgImageModel?> {
                return arrayOfNulls(size)
            }
        }
    }

}
