/*
 * Lists media feature labels keyed by their display text and carries them through a Parcel as that
 * text.
 */
package com.quarania.wvbusiness.definition

import android.os.Parcel
import android.os.Parcelable

enum class ContentTag(val tagName: String) : Parcelable {
    /**
     * UHD 영상 포함
     */
    UHD("4K"),

    /**
     * 돌비 비전 영상 포함
     */
    DOLBY_VISION("Dolby Vision"),

    /**
     * HDR10 영상 포함
     */
    HDR10("HDR10"),

    /**
     * 돌비 애트모스 음원 포함
     */
    DOLBY_ATMOS("Dolby Atmos"),

    /**
     * 5.1채널 음원 포함
     */
    MULTICHANNEL_AUDIO_6("5.1ch"),

    /**
     * 자막 제공
     */
    CLOSED_CAPTION("CC"),

    INVALID("not defined"),
    ;

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContentTag> {
            override fun createFromParcel(source: Parcel): ContentTag {
                // A null read or an unmatched label both end as INVALID.
                return findByTagName(source.readString() ?: INVALID.tagName) ?: INVALID
            }

            override fun newArray(size: Int): Array<ContentTag?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Unlike the other lookups here, it returns null when nothing matches, so callers must
         * handle that; matching ignores case, so "4k" gives UHD and "dolby atmos" gives
         * DOLBY_ATMOS.
         */
        fun findByTagName(type: String): ContentTag? =
            entries.firstOrNull { it.tagName.equals(type, true) }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.tagName)
    }
}
