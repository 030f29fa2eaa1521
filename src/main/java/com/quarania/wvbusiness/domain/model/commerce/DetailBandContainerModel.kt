/*
 * Sends a detail band's type, UI property and two action lists through a Parcel. The Parcel
 * constructor fills the default instance via readFromParcel, which reads the fields in the exact
 * order writeToParcel writes them.
 */
package com.quarania.wvbusiness.domain.model.commerce

import android.os.Parcel
import android.os.Parcelable
import com.quarania.wvbusiness.domain.model.catalog.ActionModel
import com.quarania.wvbusiness.domain.model.common.UiTypePropertyModel

data class DetailBandContainerModel(
    var type: String? = null,
    var property: UiTypePropertyModel? = null,
    var actionList: List<ActionModel>? = null,
    var contextActionList: List<ActionModel>? = null,
) : Parcelable {

    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    override fun describeContents(): Int = 0

    fun readFromParcel(source: Parcel) {
        with(source) {
            type = readString()
            // writeParcelable stores the nested object's class name ahead of its contents, and
            // reading resolves that class through the class loader of UiTypePropertyModel. A null
            // property reads back as null.
            property = readParcelable(UiTypePropertyModel::class.java.classLoader)
            // A null list is written as a negative length and comes back null, while an empty list
            // comes back empty, so the two cases stay distinct.
            actionList = createTypedArrayList(ActionModel.CREATOR)
            contextActionList = createTypedArrayList(ActionModel.CREATOR)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(type)
            writeParcelable(property, flags)
            writeTypedList(actionList)
            writeTypedList(contextActionList)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DetailBandContainerModel> =
            object : Parcelable.Creator<DetailBandContainerModel> {
                override fun createFromParcel(source: Parcel): DetailBandContainerModel =
                    DetailBandContainerModel(source)

                override fun newArray(size: Int): Array<DetailBandContainerModel?> =
                    arrayOfNulls(size)
            }
    }
}
