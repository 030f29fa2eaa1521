/*
 * Groups three optional tour entries and moves them through an Android Parcel by hand. The Parcel
 * constructor starts from all-null defaults and then fills the fields through readFromParcel,
 * which is what CREATOR relies on when unparcelling.
 */
package com.quarania.wvbusiness.domain.model.golf

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class GolfMatchDataModel(
    var klpga: GolfMatchTourModel? = null,
    var kpga: GolfMatchTourModel? = null,
    var masters: GolfMatchTourModel? = null
) : Parcelable {
    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads in the same order that writeToParcel writes: klpga, kpga, then masters. Swapping
     * either side would put entries in the wrong field. An entry written as null is read back as
     * null.
     */
    fun readFromParcel(parcel: Parcel) {
        klpga = parcel.readParcelable(GolfMatchTourModel::class.java.classLoader)
        kpga = parcel.readParcelable(GolfMatchTourModel::class.java.classLoader)
        masters = parcel.readParcelable(GolfMatchTourModel::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeParcelable(klpga, flags)
            writeParcelable(kpga, flags)
            writeParcelable(masters, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GolfMatchDataModel> = object : Parcelable.Creator<GolfMatchDataModel> {
            override fun createFromParcel(parcel: Parcel): GolfMatchDataModel {
                return GolfMatchDataModel(parcel)
            }

            override fun newArray(size: Int): Array<GolfMatchDataModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
