/*
 * Playback availability decoded from one-letter flags and parceled as that flag. writeToParcel
 * writes the letter, and CREATOR restores the constant through findByType.
 */
package com.quarania.wvbusiness.definition

import android.os.Parcel
import android.os.Parcelable

enum class StreamType(val type: String) : Parcelable {
    Playable("y"),
    Preview("p"),
    NotAvailable("n");
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StreamType> = object : Parcelable.Creator<StreamType> {
            override fun createFromParcel(source: Parcel): StreamType {
                // A null read is replaced by NotAvailable's flag, so it resolves to NotAvailable.
                return findByType(source.readString() ?: NotAvailable.type)
            }
        
            override fun newArray(size: Int): Array<StreamType?> {
                return arrayOfNulls(size)
            }
        }
    
        fun findByType(type: String): StreamType {
            // Matching ignores case, so "Y" gives Playable and "P" gives Preview, while any other
            // string gives NotAvailable.
            return values().firstOrNull { it.type.equals(type, true) } ?: NotAvailable
        }
    }
    
    override fun describeContents(): Int {
        return 0
    }
    
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
    }
}
