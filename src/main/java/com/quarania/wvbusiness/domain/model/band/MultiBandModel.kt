/*
 * Carries a type, generation time, version, note, one nested BandModel and top cell data across an
 * Android Parcel. The four strings are written first, then the band, then the cell-top data.
 * readFromParcel reads them back in that same order.
 */
package com.quarania.wvbusiness.domain.model.band

import android.os.Parcel
import android.os.Parcelable

import com.quarania.wvbusiness.domain.model.common.CellTopModel

data class MultiBandModel(
        var type: String? = null,
        var genTime: String? = null,
        var version: String? = null,
        var note: String? = null,
        var bandModel: BandModel? = null,
        var cellTopList: CellTopModel? = null
) : Parcelable {

    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    /**
     * 0 states that the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    fun readFromParcel(source: Parcel?) {
        type = source?.readString() ?: run { "" }
        genTime = source?.readString() ?: run { "" }
        version = source?.readString() ?: run { "" }
        note = source?.readString() ?: run { "" }
        // The band is nested through writeParcelable, so BandModel's own writeToParcel and CREATOR
        // handle its fields. A null band comes back as BandModel() with type NOT_DEFINED.
        bandModel = source?.readParcelable(BandModel::class.java.classLoader) ?: run { BandModel() }
        cellTopList = source?.readParcelable(CellTopModel::class.java.classLoader) ?: run { CellTopModel() }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(genTime)
        dest.writeString(version)
        dest.writeString(note)
        dest.writeParcelable(bandModel, flags)
        dest.writeParcelable(cellTopList, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultiBandModel> = object : Parcelable.Creator<MultiBandModel> {
            override fun createFromParcel(source: Parcel): MultiBandModel = MultiBandModel(source)
            // This returns an array of the requested size with every slot null, for Parcel array
            // reads.
            override fun newArray(size: Int) = arrayOfNulls<MultiBandModel>(size)
        }
    }
}
