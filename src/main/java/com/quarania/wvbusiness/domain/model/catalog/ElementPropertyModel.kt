/*
 * Parcelable holder for an element's display data: a UI type, text, an icon string and an optional
 * nested image. The four fields go out in writeToParcel and come back in readFromParcel in the
 * same order, and CREATOR builds instances through the Parcel constructor.
 */
package com.quarania.wvbusiness.domain.model.catalog

import android.os.Parcel
import android.os.Parcelable

data class ElementPropertyModel(
    var uiType: String? = null,
    var text: String? = null,
    var icon: String? = null,
    var image: ImageModel? = null

) : Parcelable {
    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    override fun describeContents(): Int = 0

    fun readFromParcel(source: Parcel) {
        uiType = source.readString()
        text = source.readString()
        icon = source.readString()
        // The image class's own loader lets the Parcel resolve that type when reading; an image
        // written as null reads back as null.
        image = source.readParcelable(ImageModel::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(uiType)
        writeString(text)
        writeString(icon)
        writeParcelable(image, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ElementPropertyModel> =
            object : Parcelable.Creator<ElementPropertyModel> {

                override fun createFromParcel(source: Parcel): ElementPropertyModel =
                    ElementPropertyModel(source)

                override fun newArray(size: Int): Array<ElementPropertyModel?> =
                    arrayOfNulls(size)
            }
    }
}
