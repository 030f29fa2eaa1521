/*
 * Describes one signed-in user profile and carries it across Parcel boundaries. writeToParcel
 * writes the seven string fields in declaration order, and CREATOR rebuilds an instance through
 * the Parcel constructor. When a read value is null, restored copies set uno to "none" and the
 * other fields to "", except providerId.
 */
package com.quarania.wvbusiness.domain.model.auth

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class UserModel(
    var uno: String? = "none", //유저 아이디
    var profileId: String? = null, //프로필 아이디
    var providerId: String? = null, //방송사 아이디
    var type: String? = null, //방송사 유저 유형
    var name: String? = null, //이름, 별명
    var gender: String? = null,
    var email: String? = null,
) : Parcelable {
    /**
     * this() applies the defaults first; readFromParcel then overwrites every field.
     */
    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    override fun describeContents() = 0

    // fields are read in the order writeToParcel writes them
    fun readFromParcel(source: Parcel?) {
        // "none" matches the constructor default, so a missing uno looks the same before and after
        // a round trip.
        uno = source?.readString()?:"none"
        profileId = source?.readString()?:""
        // Unlike its neighbours, providerId has no fallback and can come back null.
        providerId = source?.readString()
        type = source?.readString()?:""
        name = source?.readString()?:""
        gender = source?.readString()?: ""
        email = source?.readString()?: ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uno)
        dest.writeString(profileId)
        dest.writeString(providerId)
        dest.writeString(type)
        dest.writeString(name)
        dest.writeString(gender)
        dest.writeString(email)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserModel> = object : Parcelable.Creator<UserModel> {
            override fun createFromParcel(source: Parcel): UserModel = UserModel(source)
            override fun newArray(size: Int): Array<UserModel?> = arrayOfNulls(size)
        }
    }
}
