/*
 * Carries emergency settings through a Parcel: a use flag, a URL, a title and a cancelable flag,
 * all strings. writeToParcel writes them in declaration order, and the Parcel constructor reads
 * them back in the same order through readFromParcel.
 */
package com.quarania.wvbusiness.domain.model.auth

import android.os.Parcel
import android.os.Parcelable

/**
 * 비상 등록 Data
 */
data class EmergencyModel(
    // 비상 사용여부
    var use: String? = null,
    var url: String? = null,
    // 제목 텍스트
    var title: String? = null,
    // 닫기 기능 사용 여부
    var cancelable: String? = null
): Parcelable {


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(use)
        dest.writeString(url)
        dest.writeString(title)
        dest.writeString(cancelable)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(source: Parcel?) :this() {
        readFromParcel(source)
    }

    /**
     * Each null read becomes an empty string. An object with null fields therefore does not equal
     * its parcelled copy, because data class equality treats null and "" as different.
     */
    fun readFromParcel(source: Parcel?) {
        use  = source?.readString() ?: ""
        url  = source?.readString() ?: ""
        title  = source?.readString() ?: ""
        cancelable  = source?.readString() ?: ""
    }

    companion object {
        @JvmField
        val CREATOR = object :Parcelable.Creator<EmergencyModel>{
            override fun createFromParcel(source: Parcel): EmergencyModel {
                return EmergencyModel(source)
            }

            override fun newArray(size: Int): Array<EmergencyModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
