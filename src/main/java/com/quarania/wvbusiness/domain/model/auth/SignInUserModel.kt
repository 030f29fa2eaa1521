/*
 * Holds the auth module's sign-in result, six nullable strings and a profile-selection flag, as a
 * Parcelable. CREATOR goes through the Parcel constructor, which runs readFromParcel on a default
 * instance, so reads must match the order writeToParcel uses.
 */
package com.quarania.wvbusiness.domain.model.auth

import android.os.Parcel
import android.os.Parcelable

/**
 * 인증 모듈용 사용자 정보
 * Auth Module 반환 값
 */
data class SignInUserModel(
    var credential: String? = null,
    var uno: String? = null,
    var profile: String? = null,
    var type: String? = null,
    var deviceId: String? = null,
    var returnUrl: String? = null,
    var needSelectProfile: Boolean = false
) : Parcelable {
    constructor(source: Parcel?) : this() {
        readFromParcel(source)
    }

    override fun describeContents(): Int {
        return 0
    }
    fun readFromParcel(source: Parcel?) {
        // A null string read back is stored as empty text, so a field written as null returns as
        // empty rather than null.
        credential = source?.readString() ?: ""
        uno = source?.readString() ?: ""
        profile = source?.readString() ?: ""
        type = source?.readString() ?: ""
        deviceId = source?.readString() ?: ""
        returnUrl = source?.readString() ?: ""
        needSelectProfile = source?.readInt() != 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeString(credential)
            it.writeString(uno)
            it.writeString(profile)
            it.writeString(type)
            it.writeString(deviceId)
            it.writeString(returnUrl)
            // The flag is written as an int, 1 for true and 0 for false, and readFromParcel treats
            // any nonzero value as true.
            it.writeInt(if (needSelectProfile) 1 else 0)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignInUserModel> = object : Parcelable.Creator<SignInUserModel> {
            override fun createFromParcel(source: Parcel): SignInUserModel = SignInUserModel(source)
            override fun newArray(size: Int): Array<SignInUserModel?> = arrayOfNulls(size)
        }
    }
}
