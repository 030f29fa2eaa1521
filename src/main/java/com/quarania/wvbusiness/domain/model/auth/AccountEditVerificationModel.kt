/*
 * Wraps one optional auth code for passing through a Parcel. The Parcel constructor first builds
 * an empty instance and then fills it through readFromParcel.
 */
package com.quarania.wvbusiness.domain.model.auth

import android.os.Parcel
import android.os.Parcelable

data class AccountEditVerificationModel(
    var authCode: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(authCode)
    }

    override fun describeContents(): Int = 0

    /**
     * A null source leaves authCode null. Otherwise it takes the next string from the parcel,
     * which may itself be null.
     */
    fun readFromParcel(source: Parcel?) {
        authCode = source?.readString()
    }

    constructor(source: Parcel?) :this() {
        readFromParcel(source)
    }

    companion object {
        @JvmField
        val CREATOR = object :Parcelable.Creator<AccountEditVerificationModel>{
            override fun createFromParcel(source: Parcel?): AccountEditVerificationModel {
                return AccountEditVerificationModel(source)
            }

            override fun newArray(size: Int): Array<AccountEditVerificationModel?> {
                return arrayOfNulls(size)
            }
        }
    }

}
