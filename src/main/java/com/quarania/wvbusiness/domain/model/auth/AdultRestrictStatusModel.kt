/*
 * Carries an adult verification flag, an OTT value, an expiry value and a settings string through
 * a Parcel. writeToParcel and readFromParcel must keep the same field order: Boolean as Int,
 * string, Long, string.
 */
package com.quarania.wvbusiness.domain.model.auth

import android.os.Parcel
import android.os.Parcelable

/**
 * 성인 인증 사용 가능 여부 Data
 */
data class AdultRestrictStatusModel(

    /* 통합 성인 인증 여부 */
    var isVerify :Boolean = false,
    /* OTT 성인 인증 여부 */
    var isOtt :String? = null,
    /* 성인 인증 유효 만료 일자 */
    var adultVerificationDate: Long = 0L,
    // 기능 가능 여부 정보
    var settings: String? = null
) :Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // true is stored as 1 and false as 0, and readFromParcel treats only 1 as true.
        dest.writeInt( if(isVerify) 1 else 0)
        dest.writeString(isOtt)
        dest.writeLong(adultVerificationDate)
        dest.writeString(settings)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Null strings read back as empty strings, so isOtt and settings are never null after
     * unparcelling. A null source gives false, "", 0L and "".
     */
    fun readFromParcel(source: Parcel?) {
        isVerify = source?.readInt() == 1
        isOtt = source?.readString() ?: ""
        adultVerificationDate = source?.readLong() ?: 0L
        settings = source?.readString() ?: ""
    }

    constructor(source: Parcel?):this() {
        readFromParcel(source)
    }


    companion object {
        @JvmField val CREATOR = object :Parcelable.Creator<AdultRestrictStatusModel>{
            override fun createFromParcel(source: Parcel): AdultRestrictStatusModel {
                return AdultRestrictStatusModel(source)
            }

            override fun newArray(size: Int): Array<AdultRestrictStatusModel?> {
                return arrayOfNulls(size)
            }

        }

    }

}
