/*
 * Holds one commerce product's display fields and sends them through an Android Parcel. The Parcel
 * constructor starts from the all-default instance and lets readFromParcel overwrite each field.
 * writeToParcel emits the same five fields in the same order, and the reader relies on that order
 * because a Parcel carries no field names. CREATOR is the static entry point the framework uses to
 * rebuild instances.
 */
package com.quarania.wvbusiness.domain.model.commerce

import android.os.Parcel
import android.os.Parcelable

data class CommerceProductModel(
    var goodsName: String = "",
    var imageUrl: String? = null,
    var price: Long = 0,
    var landingUrl: String = "",
    var soldOutFlag: Boolean? = null,
) : Parcelable {

    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable instance's
     * marshaled representation. For example, if the object will include file
     * descriptors in the output of [.writeToParcel], the return value of this
     * method must include the [.CONTENTS_FILE_DESCRIPTOR] bit.
     *
     * @return a bitmask indicating the set of special object types marshaled by this Parcelable
     * object instance.
     */
    override fun describeContents(): Int = 0

    fun readFromParcel(source: Parcel) {
        with(source) {
            // A null string in the parcel becomes an empty name, so goodsName and landingUrl stay
            // non-null after a round trip while imageUrl may come back null.
            goodsName = readString() ?: ""
            imageUrl = readString()
            price = readLong()
            landingUrl = readString() ?: ""
            soldOutFlag = readNullableBoolean()
        }
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(goodsName)
            writeString(imageUrl)
            writeLong(price)
            writeString(landingUrl)
            writeNullableBoolean(soldOutFlag)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommerceProductModel> =
            object : Parcelable.Creator<CommerceProductModel> {
                override fun createFromParcel(source: Parcel): CommerceProductModel =
                    CommerceProductModel(source)

                override fun newArray(size: Int): Array<CommerceProductModel?> =
                    arrayOfNulls(size)
            }
    }
}
