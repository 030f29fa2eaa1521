/*
 * Wraps a response made of a code, a message, a responseTime long and a HomeDataModel payload, and
 * passes it across Android Parcels. The Parcel constructor starts from the defaults and then calls
 * readFromParcel. That method must read the fields in the exact order writeToParcel wrote them.
 */
package com.quarania.wvbusiness.domain.model.catalog

import android.os.Parcel
import android.os.Parcelable

/**
 * @FileName : HomeModel.kt
 */

data class HomeModel(
    var code: String? = null,
    var message: String? = null,
    var responseTime: Long = 0,
    var data: HomeDataModel? = null
): Parcelable {
    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    override fun describeContents(): Int {
        // Returning 0 declares that the parcel carries no file descriptors.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(message)
        // Written as a raw long, so responseTime can never be null; it stays 0 when the object is
        // built without a Parcel.
        dest.writeLong(responseTime)
        dest.writeParcelable(data, flags)
    }

    fun readFromParcel(source: Parcel) {
        code = source.readString()
        message = source.readString()
        responseTime = source.readLong()
        data = source.readParcelable(HomeDataModel::class.java.classLoader)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeModel> = object : Parcelable.Creator<HomeModel> {
            override fun createFromParcel(source: Parcel): HomeModel {
                return HomeModel(source)
            }

            override fun newArray(size: Int): Array<HomeModel?> {
                return Array(size) { null }
            }
        }
    }
}
