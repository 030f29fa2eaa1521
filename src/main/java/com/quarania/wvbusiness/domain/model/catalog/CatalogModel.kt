/*
 * Wraps a code, a message and a nested CatalogDataModel so they can pass through Android Parcels.
 * The nested object's bytes are left to its own Parcelable implementation.
 */
package com.quarania.wvbusiness.domain.model.catalog

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class CatalogModel(
    var code: String? = null,
    var message: String? = null,
    var data: CatalogDataModel? = null
): Parcelable {
    /**
     * The nested model is read with its class's loader so that the class name stored by
     * writeParcelable can be resolved. If data was written as null, it reads back as null.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readParcelable(CatalogDataModel::class.java.classLoader)
    )

    fun readFromParcel(source: Parcel) {
        code = source.readString()
        message = source.readString()
        data = source.readParcelable(CatalogDataModel::class.java.classLoader)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(code)
        writeString(message)
        writeParcelable(data, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CatalogModel> = object : Parcelable.Creator<CatalogModel> {
            override fun createFromParcel(source: Parcel): CatalogModel = CatalogModel(source)
            override fun newArray(size: Int): Array<CatalogModel?> = arrayOfNulls(size)
        }
    }
}
