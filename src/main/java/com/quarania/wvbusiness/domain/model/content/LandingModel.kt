/*
 * Carries a landing screen's tab list with a type and path, and packs them into an Android Parcel;
 * writeToParcel and readFromParcel must keep the same order of tab list, type, path.
 */
package com.quarania.wvbusiness.domain.model.content

import android.os.Parcel
import android.os.Parcelable

data class LandingModel(
        var tabList: MutableList<LandingTabModel> = mutableListOf()
        , var type: String? = null
        , var path: String? = null
) : Parcelable {
    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun readFromParcel(source: Parcel?) {
        // A null source, or a null list read back, leaves an empty tab list rather than null,
        // while type and path stay null.
        tabList = source?.createTypedArrayList(LandingTabModel.CREATOR) ?: mutableListOf()
        type = source?.readString()
        path = source?.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(tabList)
        dest.writeString(type)
        dest.writeString(path)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LandingModel> = object : Parcelable.Creator<LandingModel> {
            override fun createFromParcel(source: Parcel) = LandingModel(source)
            override fun newArray(size: Int): Array<LandingModel?> = arrayOfNulls(size)
        }
    }
}
