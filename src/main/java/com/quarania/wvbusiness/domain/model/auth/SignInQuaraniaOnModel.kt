/*
 * Carries a credential, uno and age between Android components as a Parcelable. writeToParcel and
 * readFromParcel use the same three-string order, and CREATOR rebuilds objects through the Parcel
 * constructor, which starts from the defaults and then reads over them.
 */
package com.quarania.wvbusiness.domain.model.auth

import android.os.Parcel
import android.os.Parcelable

data class SignInQuaraniaOnModel(
    var credential: String = "none",
    var uno: String = "",
    var age: String = ""
) : Parcelable {
    constructor(source: Parcel?) : this() {
        readFromParcel(source)
    }

    override fun describeContents(): Int {
        return 0
    }
    fun readFromParcel(source: Parcel?) {
        // Reads must follow the write order; a null string read back becomes "none" here, matching
        // the constructor default.
        credential = source?.readString() ?: "none"
        uno = source?.readString() ?: ""
        age = source?.readString() ?: ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(credential)
            writeString(uno)
            writeString(age)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignInQuaraniaOnModel> = object : Parcelable.Creator<SignInQuaraniaOnModel> {
            override fun createFromParcel(source: Parcel): SignInQuaraniaOnModel = SignInQuaraniaOnModel(source)
            override fun newArray(size: Int): Array<SignInQuaraniaOnModel?> = arrayOfNulls(size)
        }
    }
}
