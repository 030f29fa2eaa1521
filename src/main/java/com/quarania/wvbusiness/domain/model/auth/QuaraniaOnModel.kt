/*
 * Holds display and identification strings for one product or partner entry and moves them across
 * Parcel boundaries. writeToParcel writes the fourteen fields in a fixed order. CREATOR builds a
 * new instance through the Parcel constructor, which starts from the all-null defaults and then
 * calls readFromParcel to read the fields back in that same order. Because the class is not a data
 * class, equality and hashing stay by reference.
 */
package com.quarania.wvbusiness.domain.model.auth

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

class QuaraniaOnModel(
    var pinCode: String? = null, //인증번호

    var footerText: String? = null, //하단에 보일 텍스트값

    var footerLink: String? = null, //하단 링크

    var targetDomain: String? = null,

    var footerImage: String? = null, //하단에 보일 이미지

    var agencyImage: String? = null, //파트너사 이미지

    var quaraniaOnId: String? = null,

    var quaraniaOnType: String? = null, //상품 구분

    var agencyName: String? = null, //방송사 이름

    var productImage: String? = null, //제품 이미지

    var productMessage1: String? = null, //제품설명1

    var productMessage2: String? = null, //제품설명2

    var productType: String? = null, //상품구분

    var quaraniaOnTypeImage: String? = null, //타입 컨텐츠 이미지
) : Parcelable {
    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    override fun describeContents() = 0

    /**
     * Parcel strings carry no field names, so these reads must match writeToParcel one for one.
     * Adding, removing or swapping a field on only one side shifts every later value into the
     * wrong property.
     */
    fun readFromParcel(source: Parcel?) {
        // Any null, whether from a null source or from a null written field, becomes an empty
        // string, so restored copies never hold null.
        pinCode = source?.readString() ?: ""
        footerText = source?.readString() ?: ""
        footerLink = source?.readString() ?: ""
        targetDomain = source?.readString() ?: ""
        footerImage = source?.readString() ?: ""
        agencyImage = source?.readString() ?: ""
        quaraniaOnId = source?.readString() ?: ""
        quaraniaOnType = source?.readString() ?: ""
        agencyName = source?.readString() ?: ""
        productImage = source?.readString() ?: ""
        productMessage1 = source?.readString() ?: ""
        productMessage2 = source?.readString() ?: ""
        productType = source?.readString() ?: ""
        quaraniaOnTypeImage = source?.readString() ?: ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pinCode)
        dest.writeString(footerText)
        dest.writeString(footerLink)
        dest.writeString(targetDomain)
        dest.writeString(footerImage)
        dest.writeString(agencyImage)
        dest.writeString(quaraniaOnId)
        dest.writeString(quaraniaOnType)
        dest.writeString(agencyName)
        dest.writeString(productImage)
        dest.writeString(productMessage1)
        dest.writeString(productMessage2)
        dest.writeString(productType)
        dest.writeString(quaraniaOnTypeImage)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuaraniaOnModel> = object : Parcelable.Creator<QuaraniaOnModel> {
            override fun createFromParcel(source: Parcel): QuaraniaOnModel = QuaraniaOnModel(source)
            override fun newArray(size: Int): Array<QuaraniaOnModel?> = arrayOfNulls(size)
        }
    }
}
