/*
 * Lists baseball game states and passes them through a Parcel as their private type string, which
 * writeToParcel writes and CREATOR resolves back through findByType.
 */
package com.quarania.wvbusiness.definition

import android.os.Parcel
import android.os.Parcelable

enum class BaseballGameStatus(private val type: String) : Parcelable {
    /**
     * 경기 시작 전
     */
    PREV("PREV"),

    /**
     * 경기 시작됨
     */
    LIVE("LIVE"),

    /**
     * 경기 정상 종료됨
     */
    END("END"),

    /**
     * 경기 취소됨
     */
    CANCEL("CANCEL"),

    /**
     * 경기 일시 중단됨
     */
    SUSPENDED("SUSPENDED"),

    NONE("");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the string is written, so createFromParcel must read exactly one string to stay in
        // step.
        dest.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BaseballGameStatus> {
            override fun createFromParcel(source: Parcel): BaseballGameStatus {
                return findByType(source.readString() ?: NONE.type)
            }

            override fun newArray(size: Int): Array<BaseballGameStatus?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Case-insensitive, so "live" gives LIVE; any unmatched string gives NONE, as does a null
         * read from the parcel.
         */
        fun findByType(type: String): BaseballGameStatus {
            return entries.firstOrNull { it.type.equals(type, ignoreCase = true) } ?: NONE
        }
    }
}
