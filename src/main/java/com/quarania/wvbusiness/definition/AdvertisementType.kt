/*
 * Names advertisement kinds and carries them through a Parcel as their type string alone, which
 * writeToParcel writes and CREATOR reads back through findByType.
 */
package com.quarania.wvbusiness.definition

import android.os.Parcel
import android.os.Parcelable

/**
 * needCacheImage is true only for Splash.
 */
enum class AdvertisementType(val type: String, val needCacheImage: Boolean = false) : Parcelable {
    /**
     * 스플래시 광고
     */
    Splash("splash", true),

    /**
     * Outstream 광고
     */
    OutStream("outstream"),
    NotDefined("not defined")
    ;

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdvertisementType> {
            override fun createFromParcel(source: Parcel): AdvertisementType {
                // A null string read from the parcel falls back to NotDefined.
                return findByType(source.readString() ?: NotDefined.type)
            }

            override fun newArray(size: Int): Array<AdvertisementType?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Matching ignores case, so "SPLASH" gives Splash; any unknown type gives NotDefined.
         */
        fun findByType(type: String): AdvertisementType =
            entries.firstOrNull { it.type.equals(type, true) } ?: NotDefined
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.type)
    }
}
