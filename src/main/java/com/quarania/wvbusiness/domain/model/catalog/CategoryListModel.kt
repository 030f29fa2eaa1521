/*
 * Parcelable bundle of three strings and two typed lists, one of CategoryModel and one of
 * CategorySubModel. The Parcel constructor and readFromParcel both read the five values in the
 * order writeToParcel writes them: zOrder, currentCode, title, categoryList, subCategoryList.
 */
package com.quarania.wvbusiness.domain.model.catalog

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class CategoryListModel(
    var zOrder: String? = null,
    var currentCode: String? = null,
    var title: String? = null,
    var categoryList: MutableList<CategoryModel>? = null,
    var subCategoryList: MutableList<CategorySubModel>? = null
): Parcelable {
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.createTypedArrayList(CategoryModel.CREATOR),
        source.createTypedArrayList(CategorySubModel.CREATOR)
    )

    fun readFromParcel(source: Parcel) {
        zOrder = source.readString()
        currentCode = source.readString()
        title = source.readString()
        categoryList = source.createTypedArrayList(CategoryModel.CREATOR)
        subCategoryList = source.createTypedArrayList(CategorySubModel.CREATOR)
    }

    override fun describeContents() = 0

    /**
     * Each typed list is written as a count followed by each element's own writeToParcel output,
     * or as a null marker when the list is null. Adding or reordering a field here needs the same
     * change in the Parcel constructor and in readFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(zOrder)
        writeString(currentCode)
        writeString(title)
        writeTypedList(categoryList)
        writeTypedList(subCategoryList)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryListModel> = object : Parcelable.Creator<CategoryListModel> {
            override fun createFromParcel(source: Parcel): CategoryListModel = CategoryListModel(source)
            override fun newArray(size: Int): Array<CategoryListModel?> = arrayOfNulls(size)
        }
    }
}
