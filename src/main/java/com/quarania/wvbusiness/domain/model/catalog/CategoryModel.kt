/*
 * Pairs a code string with a list of ElementModel entries and moves them through Android Parcels.
 * The code is written first and then the list, and both are read back in that same order.
 */
package com.quarania.wvbusiness.domain.model.catalog

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class CategoryModel(
    var code: String? = null,
    var elementList: MutableList<ElementModel>? = null
): Parcelable {
    constructor(source: Parcel) : this(
        source.readString(),
        source.createTypedArrayList(ElementModel.CREATOR)
    )

    fun readFromParcel(source: Parcel) {
        code = source.readString()
        elementList = source.createTypedArrayList(ElementModel.CREATOR)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(code)
        writeTypedList(elementList)
    }

    companion object {
        /**
         * CREATOR is exposed as a static field through JvmField because Android finds it by
         * reflection when unparcelling. newArray returns a null-filled array for the framework to
         * fill.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryModel> = object : Parcelable.Creator<CategoryModel> {
            override fun createFromParcel(source: Parcel): CategoryModel = CategoryModel(source)
            override fun newArray(size: Int): Array<CategoryModel?> = arrayOfNulls(size)
        }
    }
}
