/*
 * Call-to-action icon names that pass through a Parcel as their type string. writeToParcel writes
 * that string, and CREATOR reads it back through findByType, so a round trip restores the same
 * constant.
 */
package com.quarania.wvbusiness.definition

import android.os.Parcel
import android.os.Parcelable

enum class CtaIconType(val type: String): Parcelable {
    AUTO_PLAY("icon_autoplay"),
    INFORMATION("icon_information"),
    NONE("");
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CtaIconType> = object : Parcelable.Creator<CtaIconType> {
            override fun createFromParcel(source: Parcel): CtaIconType {
                // A null read is replaced by NONE's type, so it resolves to NONE.
                return findByType(source.readString() ?: NONE.type)
            }
            
            override fun newArray(size: Int): Array<CtaIconType?> {
                return arrayOfNulls(size)
            }
        }
        
        fun findByType(type: String): CtaIconType {
            // Matching ignores case, and any unmatched name gives NONE.
            return values().firstOrNull { it.type.equals(type, true) } ?: NONE
        }
    }
    
    override fun describeContents(): Int {
        return 0
    }
    
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
    }
}
