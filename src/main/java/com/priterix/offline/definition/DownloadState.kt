/*
 * Defines the download states, each with a title and a stateValue, and makes them Parcelable.
 * Lookups by either field fall back to STATE_WAITING.
 */
package com.priterix.offline.definition

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

enum class DownloadState(val title: String, val stateValue: Int) : Parcelable {
    STATE_WAITING("WAITING", -1),
    STATE_QUEUED("QUEUED", 0),
    STATE_STOPPED("STOPPED", 1),
    STATE_DOWNLOADING("DOWNLOADING", 2),
    STATE_COMPLETED("COMPLETED", 3),
    STATE_FAILED("FAILED", 4),
    STATE_REMOVING("REMOVING", 5),
    STATE_RESTARTING("RESTARTING", 7);

    override fun describeContents(): Int = 0
    /**
     * Writes the title and then stateValue. createFromParcel reads both, but the title
     * alone decides the restored state.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeInt(stateValue)
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DownloadState> = object : Parcelable.Creator<DownloadState> {
            // The int must still be read so that the parcel position moves past both values that
            // writeToParcel wrote.
            override fun createFromParcel(source: Parcel): DownloadState = fromTitle(source.readString()).also { source.readInt() }
            override fun newArray(size: Int): Array<DownloadState?>? = arrayOfNulls(size)
        }
        /**
         * Matching ignores case under Locale.ROOT, so "completed" gives STATE_COMPLETED, while
         * null or "PAUSED" gives STATE_WAITING.
         */
        fun fromTitle(s: String?): DownloadState = entries.firstOrNull { it.title.lowercase(Locale.ROOT) == s?.lowercase(Locale.ROOT) } ?: STATE_WAITING
        /**
         * An unmatched value such as 6 also yields STATE_WAITING.
         */
        fun fromStateValue(i: Int): DownloadState = entries.firstOrNull { it.stateValue == i } ?: STATE_WAITING
    }
}
