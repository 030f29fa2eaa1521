/*
 * Holds eight nullable strings and one boolean flag, and can build a one-line text from two of the
 * strings. Parcel support follows a fixed order: writeToParcel writes the fields one after
 * another, and readFromParcel, reached through CREATOR and the Parcel constructor, reads them back
 * in the same sequence. The boolean is carried as an int in the middle of that sequence.
 */
package com.quarania.wvbusiness.domain.model.auth

import android.os.Parcelable

data class MyPassModel(
    var attributeText: String? = null,
    var autoPaymentStatus: String? = null,
    var descriptionText: String? = null,
    var productText: String? = null,
    var userServiceId: String? = null,
    var status: String? = null,
    var durationTerm: String? = null,
    var isMappingTarget: Boolean = false,
    var mappingUrl: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<MyPassModel> = object : android.os.Parcelable.Creator<MyPassModel> {
            override fun createFromParcel(source: android.os.Parcel): MyPassModel = MyPassModel(source)
            override fun newArray(size: kotlin.Int): Array<MyPassModel?> = arrayOfNulls(size)
        }
    }

    constructor(source: android.os.Parcel) : this() {
        readFromParcel(source)
    }

    override fun describeContents() = 0

    fun readFromParcel(source: android.os.Parcel?) {
        attributeText = source?.readString() ?: ""
        autoPaymentStatus = source?.readString() ?: ""
        descriptionText = source?.readString() ?: ""
        productText = source?.readString() ?: ""
        userServiceId = source?.readString() ?: ""
        status = source?.readString() ?: ""
        durationTerm = source?.readString() ?: ""
        // The flag travels as an int, so only 1 reads as true and any other value reads false.
        // With a null source, null == 1 is false, so the flag becomes false.
        isMappingTarget = source?.readInt() == 1
        mappingUrl = source?.readString() ?: ""
    }

    override fun writeToParcel(dest: android.os.Parcel, flags: kotlin.Int) {
        dest.writeString(attributeText)
        dest.writeString(autoPaymentStatus)
        dest.writeString(descriptionText)
        dest.writeString(productText)
        dest.writeString(userServiceId)
        dest.writeString(status)
        dest.writeString(durationTerm)
        dest.writeInt(if (isMappingTarget) 1 else 0)
        dest.writeString(mappingUrl)
    }

    /**
     * Joins productText and attributeText with one space, so "Gold" and "Monthly" give "Gold
     * Monthly". A null field shows up as the text null in the string template.
     */
    fun getMyPassText(): String {
        var ret = ""
        ret += "$productText $attributeText"
        return ret
    }
}
