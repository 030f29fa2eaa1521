/*
 * Sends a detail band title, a type string plus a nested TextPropertyModel, through a Parcel. The
 * Parcel constructor fills the default instance via readFromParcel.
 */
package com.quarania.wvbusiness.domain.model.commerce

import android.os.Parcel
import android.os.Parcelable
import com.quarania.wvbusiness.domain.model.common.TextPropertyModel

data class DetailBandTitleModel(
    var type: String? = null,
    var property: TextPropertyModel? = null,
) : Parcelable {

    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    override fun describeContents(): Int = 0

    fun readFromParcel(source: Parcel) {
        with(source) {
            type = readString()
            // Must come after the type string to match writeToParcel. The class loader of
            // TextPropertyModel lets the nested parcelable's class be found when unmarshalling.
            property = readParcelable(TextPropertyModel::class.java.classLoader)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(type)
            writeParcelable(property, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DetailBandTitleModel> =
            object : Parcelable.Creator<DetailBandTitleModel> {
                // The framework calls this to rebuild an instance, which delegates to the Parcel
                // constructor.
                override fun createFromParcel(source: Parcel): DetailBandTitleModel =
                    DetailBandTitleModel(source)

                override fun newArray(size: Int): Array<DetailBandTitleModel?> = arrayOfNulls(size)
            }
    }
}
