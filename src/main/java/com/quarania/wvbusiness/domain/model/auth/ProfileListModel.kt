/*
 * Carries one page of profiles with a total count and a page count, and writes them to a Parcel in
 * the order count, pageCount, list; readFromParcel must read them in that same order.
 */
package com.quarania.wvbusiness.domain.model.auth

import android.os.Parcel
import android.os.Parcelable

data class ProfileListModel(
    var count: Int = 0,
    var pageCount: Int = 0,
    var list: List<ProfileModel>? = null
) : Parcelable {

    constructor(source: Parcel?) : this() {
        readFromParcel(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun readFromParcel(source: Parcel?) {
        count = source?.readInt() ?: 0
        pageCount = source?.readInt() ?: 0
        // A null list is written as absent and read back as an empty list; with no source at all,
        // both counters stay 0.
        list = source?.createTypedArrayList(ProfileModel.CREATOR) ?: ArrayList()

    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(count)
        writeInt(pageCount)
        writeTypedList(list)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileListModel> = object : Parcelable.Creator<ProfileListModel> {
            override fun createFromParcel(source: Parcel): ProfileListModel = ProfileListModel(source)
            override fun newArray(size: Int): Array<ProfileListModel?> = arrayOfNulls(size)
        }
    }
}
