/*
 * Dynamic range formats that cross a Parcel as their type string. writeToParcel writes the string,
 * and CREATOR restores the constant through findByType.
 */
package com.quarania.wvbusiness.definition

import android.os.Parcel
import android.os.Parcelable

enum class MediaType(val type: String) : Parcelable {
    SDR("sdr"),
    HDR("hdr"),
    HDR10("HDR10"),
    DV("DV");
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaType> = object : Parcelable.Creator<MediaType> {
            override fun createFromParcel(source: Parcel): MediaType {
                // A null read is replaced by SDR's type, so it resolves to SDR.
                return findByType(source.readString() ?: SDR.type)
            }
            
            override fun newArray(size: Int): Array<MediaType?> {
                return arrayOfNulls(size)
            }
        }
    
        fun findByType(type: String?): MediaType {
            // Accepts null and ignores case, so "hdr10" gives HDR10, while null or an unmatched
            // string gives SDR.
            return  values().firstOrNull { it.type.equals(type, true) } ?: SDR
        }
    }
    
    override fun describeContents(): Int {
        return 0
    }
    
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
    }
}
