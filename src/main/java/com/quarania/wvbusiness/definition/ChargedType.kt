/*
 * Marks content as paid or not and carries that through a Parcel as a one-letter type string
 * resolved by findByType.
 */
package com.quarania.wvbusiness.definition

import android.os.Parcel
import android.os.Parcelable

/**
 * 유료 과금 관련 타입
 */
enum class ChargedType(val type: String) : Parcelable {
    /**
     * 유료 콘텐츠
     */
    Paid("y"),

    /**
     * 비유료 콘텐츠
     */
    NotPaid("n");

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChargedType> {
            override fun createFromParcel(source: Parcel): ChargedType {
                return findByType(source.readString() ?: NotPaid.type)
            }

            override fun newArray(size: Int): Array<ChargedType?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Ignores case, so "Y" gives Paid; "n", unknown text and a null parcel read all give
         * NotPaid.
         */
        fun findByType(type: String): ChargedType =
            entries.firstOrNull { it.type.equals(type, ignoreCase = true) } ?: NotPaid
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Pairs with createFromParcel, which reads the same single string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.type)
    }
}
