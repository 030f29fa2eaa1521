/*
 * Holds a banner's use flag and display time as strings and parcels them in that order. Instances
 * are rebuilt through the Parcel constructor and readFromParcel.
 */
package com.quarania.wvbusiness.domain.model.auth

import android.os.Parcel
import android.os.Parcelable

data class CriticalNoticeModel(
    // 배너 사용 여부
    var use :String? = null,
    // 배너 노출시간
    var time :String? = null
): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(use)
        dest.writeString(time)
    }

    constructor(source :Parcel?)
            :this() {
        readFromParcel(source)
    }

    /**
     * A null string read, or a null source, becomes an empty string, so a round trip turns null
     * fields into empty ones.
     */
    fun readFromParcel(source: Parcel?) {
        use = source?.readString() ?: ""
        time = source?.readString() ?: ""
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField val CREATOR = object :Parcelable.Creator<CriticalNoticeModel> {
            override fun createFromParcel(source: Parcel): CriticalNoticeModel {
                return CriticalNoticeModel(source)
            }

            override fun newArray(size: Int): Array<CriticalNoticeModel?> {
                return arrayOfNulls(size)
            }

        }
    }

}
