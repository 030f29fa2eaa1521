/*
 * Parcelable holder for a key, a default string and a list of filter items. It is written and read
 * field by field in one fixed order, which writeToParcel, the Parcel constructor and
 * readFromParcel all share.
 */
package com.quarania.wvbusiness.domain.model.catalog

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class CatalogFilterModel(
    var key: String? = null,
    var default: String? = null,
    var itemList: MutableList<CatalogFilterItemModel>? = null
): Parcelable {
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.createTypedArrayList(CatalogFilterItemModel.CREATOR)
    )

    /**
     * Overwrites this instance in place from a Parcel. It must read key, default and itemList in
     * the same order writeToParcel wrote them, or every later field is misread.
     */
    fun readFromParcel(source: Parcel) {
        key = source.readString()
        default = source.readString()
        itemList = source.createTypedArrayList(CatalogFilterItemModel.CREATOR)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(key)
        writeString(default)
        writeTypedList(itemList)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CatalogFilterModel> = object : Parcelable.Creator<CatalogFilterModel> {
            override fun createFromParcel(source: Parcel): CatalogFilterModel = CatalogFilterModel(source)
            override fun newArray(size: Int): Array<CatalogFilterModel?> = arrayOfNulls(size)
        }
    }
}
