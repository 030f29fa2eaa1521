/*
 * Holds one optional adult certification string and carries it across Parcel boundaries, writing
 * it in writeToParcel and restoring it through the Parcel constructor that CREATOR calls.
 */
package com.quarania.wvbusiness.domain.model.auth

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class QuaraniaOnAdultRestrictStatusModel(
    var adultCertification: String? = null
) : Parcelable {
    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    override fun describeContents() = 0

    fun readFromParcel(source: Parcel?) {
        // A null source and a null string written to the parcel both yield an empty string, so a
        // null adultCertification comes back as "".
        adultCertification = source?.readString()?: ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(adultCertification)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuaraniaOnAdultRestrictStatusModel> = object : Parcelable.Creator<QuaraniaOnAdultRestrictStatusModel> {
            override fun createFromParcel(source: Parcel): QuaraniaOnAdultRestrictStatusModel = QuaraniaOnAdultRestrictStatusModel(source)
            override fun newArray(size: Int): Array<QuaraniaOnAdultRestrictStatusModel?> = arrayOfNulls(size)
        }
    }
}
