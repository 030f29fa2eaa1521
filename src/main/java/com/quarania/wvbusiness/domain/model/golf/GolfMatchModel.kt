/*
 * Wraps a response code, a message and the golf match data, and carries them through an Android
 * Parcel by hand. CREATOR rebuilds an instance through the Parcel constructor, which fills the
 * default-built fields.
 */
package com.quarania.wvbusiness.domain.model.golf

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class GolfMatchModel(
    var code: String? = null,
    var message: String? = null,
    var data: GolfMatchDataModel? = null
) : Parcelable {
    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order must mirror writeToParcel: the two strings come first, then the nested data. Its
     * class loader is passed so that the nested object can be created.
     */
    fun readFromParcel(source: Parcel) {
        code = source.readString()
        message = source.readString()
        data = source.readParcelable(GolfMatchDataModel::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(code)
        writeString(message)
        writeParcelable(data, flags)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GolfMatchModel> = object : Parcelable.Creator<GolfMatchModel> {
            override fun createFromParcel(source: Parcel): GolfMatchModel {
                return GolfMatchModel(source)
            }

            override fun newArray(size: Int): Array<GolfMatchModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
