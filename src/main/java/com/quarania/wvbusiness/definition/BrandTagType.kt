/*
 * Lists brand labels for content and carries them through a Parcel as their type string, which
 * findByType resolves back on read, with NONE for anything unmatched or null.
 */
package com.quarania.wvbusiness.definition

import android.os.Parcel
import android.os.Parcelable

enum class BrandTagType(val type: String) : Parcelable {
    /**
     * 독점 콘텐츠
     */
    ONLY("only"),

    /**
     * 오리지널
     */
    ORIGINAL("original"),

    /**
     * HBO MAX
     */
    HBOMAX("hbomax"),

    /**
     * HBO
     */
    HBO("hbo"),

    /**
     * BBC
     */
    BBC("bbc"),

    /**
     * 타 채널; 단독
     */
    EXCLUSIVE("exclusive"),

    /**
     * 독점 본방송
     */
    FIRSTRUN("firstRun"),

    NONE("none");

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must stay in step with createFromParcel, which reads this one string back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BrandTagType> {
            override fun createFromParcel(source: Parcel): BrandTagType {
                return findByType(source.readString() ?: NONE.type)
            }

            override fun newArray(size: Int): Array<BrandTagType?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Matching is whole-string and ignores case, so "firstrun" gives FIRSTRUN and "hbo" gives
         * HBO, never HBOMAX.
         */
        fun findByType(type: String): BrandTagType {
            return entries.firstOrNull { it.type.equals(type, ignoreCase = true) } ?: NONE
        }
    }
}
