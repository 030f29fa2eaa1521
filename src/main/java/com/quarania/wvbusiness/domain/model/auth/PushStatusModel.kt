/*
 * Holds push consent flags with their agree dates and a reshow type, and flattens them into a
 * Parcel for Android. Each boolean travels as an int, 1 for true and 0 for false, between the
 * strings. readFromParcel must consume exactly the sequence writeToParcel produces: int then
 * string three times, then one final string.
 */
package com.quarania.wvbusiness.domain.model.auth

import android.os.Parcel
import android.os.Parcelable

data class PushStatusModel(
    var isAppPush: Boolean = false,
    var appPushAgreeDate: String? = null,
    var isServicePush: Boolean = false,
    var servicePushAgreeDate: String? = null,
    var isNightPush: Boolean = false,
    var nightPushAgreeDate: String? = null,
    var shouldReshowPushType: String? = null
): Parcelable
{
    override fun describeContents(): Int {
        return 0
    }

    fun readFromParcel(source: Parcel?) {
        // Any int other than 1 reads as false. With a null source the test is null == 1, which is
        // also false.
        this.isAppPush = source?.readInt() == 1
        // A null date comes back as "" rather than null.
        this.appPushAgreeDate = source?.readString() ?: ""
        this.isServicePush = source?.readInt() == 1
        this.servicePushAgreeDate = source?.readString() ?: ""
        this.isNightPush = source?.readInt() == 1
        this.nightPushAgreeDate = source?.readString() ?: ""
        this.shouldReshowPushType = source?.readString() ?: ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, isAppPush true writes 1, which readFromParcel turns back into true.
        dest.writeInt(if(this.isAppPush) 1 else 0)
        dest.writeString(this.appPushAgreeDate)
        dest.writeInt(if(this.isServicePush) 1 else 0)
        dest.writeString(this.servicePushAgreeDate)
        dest.writeInt(if(this.isNightPush) 1 else 0)
        dest.writeString(this.nightPushAgreeDate)
        dest.writeString(this.shouldReshowPushType)
    }

    constructor(source: Parcel) : this()
    {
        readFromParcel(source)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PushStatusModel> = object : Parcelable.Creator<PushStatusModel> {
            override fun createFromParcel(source: Parcel): PushStatusModel {
                return PushStatusModel(source)
            }
            override fun newArray(size: Int): Array<PushStatusModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
