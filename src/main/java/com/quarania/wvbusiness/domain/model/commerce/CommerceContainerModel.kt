/*
 * Pairs a DetailBandTitleModel and a DetailBandContainerModel and sends both through an Android
 * Parcel as nested Parcelables, title first and container second. readFromParcel must read them
 * back in that same order.
 */
package com.quarania.wvbusiness.domain.model.commerce

import android.os.Parcel
import android.os.Parcelable

data class CommerceContainerModel(
    var detailBandTitle: DetailBandTitleModel? = null,
    var detailBandContainer: DetailBandContainerModel? = null
) : Parcelable {
    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    fun readFromParcel(source: Parcel) {
        // writeParcelable records the concrete class name, and the class loader passed here lets
        // the reader resolve it. A field that was written as null comes back as null.
        detailBandTitle = source.readParcelable<DetailBandTitleModel>(DetailBandTitleModel::class.java.classLoader)
        detailBandContainer = source.readParcelable<DetailBandContainerModel>(DetailBandContainerModel::class.java.classLoader)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(detailBandTitle, flags)
        writeParcelable(detailBandContainer, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommerceContainerModel> = object : Parcelable.Creator<CommerceContainerModel> {
            override fun createFromParcel(source: Parcel): CommerceContainerModel = CommerceContainerModel(source)
            override fun newArray(size: Int): Array<CommerceContainerModel?> = arrayOfNulls(size)
        }
    }
}
