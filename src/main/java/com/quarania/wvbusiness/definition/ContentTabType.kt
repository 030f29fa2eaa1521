/*
 * Names the tabs a content screen can show and carries the choice through a Parcel as its type
 * string, resolved back by findByType.
 */
package com.quarania.wvbusiness.definition

import android.os.Parcel
import android.os.Parcelable

enum class ContentTabType(val type: String) : Parcelable {
    /**
     * 회차 목록
     */
    EPISODE("episode"),

    /**
     * 관련 콘텐츠 목록
     */
    RELATED("related"),

    /**
     * 시리즈 목록
     */
    SERIES("series"),

    NONE("");

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Written as a single string that createFromParcel reads back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContentTabType> {
            override fun createFromParcel(source: Parcel): ContentTabType {
                return findByType(source.readString() ?: NONE.type)
            }

            override fun newArray(size: Int): Array<ContentTabType?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Ignores case, so "Episode" gives EPISODE; unmatched input gives NONE, and so does a null
         * parcel read.
         */
        fun findByType(type: String): ContentTabType =
            entries.firstOrNull { it.type.equals(type, ignoreCase = true) } ?: NONE
    }
}
