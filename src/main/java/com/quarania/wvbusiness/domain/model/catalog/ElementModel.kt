/*
 * Holds one catalog element (a type string, property and context-property objects, and three
 * action lists) and carries it between Android components through a Parcel. writeToParcel writes
 * the six fields in a fixed order. The Parcel constructor, reached through CREATOR, reads them
 * back in that same order through readFromParcel.
 */
package com.quarania.wvbusiness.domain.model.catalog

import android.os.Parcel
import android.os.Parcelable

data class ElementModel(
    var type: String? = null,
    var property: ElementPropertyModel? = null,
    var contextProperty: ContextPropertyModel? = null,
    var actionList: List<ActionModel>? = null,
    var contextActionList: List<ActionModel>? = null,
    var topContextActionList: List<ActionModel>? = null

) : Parcelable {
    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    override fun describeContents(): Int = 0

    /**
     * Reads must match the field order of writeToParcel exactly; reordering either side shifts
     * every later read onto the wrong data.
     */
    fun readFromParcel(source: Parcel) {
        type = source.readString()
        property = source.readParcelable(ElementPropertyModel::class.java.classLoader)
        contextProperty = source.readParcelable(ContextPropertyModel::class.java.classLoader)
        // A list that was written as null by writeTypedList comes back here as null, not as an
        // empty list.
        actionList = source.createTypedArrayList(ActionModel.CREATOR)
        contextActionList = source.createTypedArrayList(ActionModel.CREATOR)
        topContextActionList = source.createTypedArrayList(ActionModel.CREATOR)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(type)
        writeParcelable(property, flags)
        writeParcelable(contextProperty, flags)
        writeTypedList(actionList)
        writeTypedList(contextActionList)
        writeTypedList(topContextActionList)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ElementModel> = object : Parcelable.Creator<ElementModel> {

            override fun createFromParcel(source: Parcel): ElementModel = ElementModel(source)

            override fun newArray(size: Int): Array<ElementModel?> = arrayOfNulls(size)
        }
    }
}
