/*
 * Names what a content item lets the user do, such as stream, buy or log in, and carries it
 * through a Parcel as its type string, resolved back by findByType.
 */
package com.quarania.wvbusiness.definition

import android.os.Parcel
import android.os.Parcelable

enum class ContentActionType(val type: String) : Parcelable {
    /**
     * 사용 불가
     */
    Disable("disable"),

    /**
     * 재생
     */
    Stream("stream"),

    /**
     * 결제 화면 랜딩
     */
    Purchase("purchase"),

    /**
     * 메모 처리
     */
    Memo("memo"),

    /**
     * 로그인 요구
     */
    Login("login"),

    None("none")
    ;

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContentActionType> {
            override fun createFromParcel(source: Parcel): ContentActionType {
                return findByType(source.readString() ?: None.type)
            }

            override fun newArray(size: Int): Array<ContentActionType?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Case-insensitive whole-string match: "STREAM" gives Stream; unknown text gives None, as
         * does a null read in createFromParcel.
         */
        fun findByType(type: String): ContentActionType =
            entries.firstOrNull { it.type.equals(type, ignoreCase = true) } ?: None
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the type string is written, matching the single read in CREATOR.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.type)
    }
}
