/*
 * Product kinds parceled as their type string. CREATOR reads the string back through findByType,
 * so each constant survives a round trip through writeToParcel.
 */
package com.quarania.wvbusiness.definition

import android.os.Parcel
import android.os.Parcelable

//PPV - Pay-Per-View
enum class ProductType(val type: String) : Parcelable {
    SVOD("svod"),
    PPV("ppv"),
    ALL("all"),
    FREE("free"),
    EMPTY("");
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductType> = object : Parcelable.Creator<ProductType> {
            override fun createFromParcel(source: Parcel): ProductType {
                // A null read is replaced by EMPTY's type, so it resolves to EMPTY.
                return findByType(source.readString() ?: EMPTY.type)
            }
            
            override fun newArray(size: Int): Array<ProductType?> {
                return arrayOfNulls(size)
            }
        }
    
        fun findByType(type: String): ProductType {
            // Matching ignores case, so "PPV" gives PPV, and any unmatched string gives EMPTY
            // rather than null.
            return  values().firstOrNull { it.type.equals(type, true) } ?: EMPTY
        }
    }
    
    override fun describeContents(): Int {
        return 0
    }
    
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
    }
}
