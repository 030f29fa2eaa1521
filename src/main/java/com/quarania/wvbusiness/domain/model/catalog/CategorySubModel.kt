/*
 * Holds a code string and a list of ElementModel items and carries them across Android Parcel
 * boundaries. The Parcel constructor starts from the empty defaults and fills the fields through
 * readFromParcel, which must read in the same order writeToParcel writes: code first, then the
 * typed list.
 */
package com.quarania.wvbusiness.domain.model.catalog

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

/***
 * 카테고리 구성요소 sub
 */
data class CategorySubModel(
        var code: String? = null,

        var elementList: List<ElementModel>? = null
) : Parcelable {

    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(code)
        writeTypedList(elementList)
    }

    fun readFromParcel(source: Parcel) = with(source) {
        code = readString()
        // Rebuilds the list written by writeTypedList through ElementModel.CREATOR, so a null list
        // that was written comes back as null.
        elementList = createTypedArrayList(ElementModel.CREATOR)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategorySubModel> = object : Parcelable.Creator<CategorySubModel> {
            override fun createFromParcel(source: Parcel): CategorySubModel {
                return CategorySubModel(source)
            }

            override fun newArray(size: Int): Array<CategorySubModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
