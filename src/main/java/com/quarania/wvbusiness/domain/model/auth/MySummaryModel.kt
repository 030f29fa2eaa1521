/*
 * Holds a summary of promotions, passes and four string counters, and moves it across a Parcel.
 * The secondary constructor fills a blank instance through readFromParcel, which must read fields
 * in exactly the order writeToParcel writes them: two typed lists, then four strings.
 */
package com.quarania.wvbusiness.domain.model.auth

import android.os.Parcel
import android.os.Parcelable

data class MySummaryModel(
    var promotion: List<PromotionModel>? = null,
    var myPass: List<MyPassModel>? = null,
    var coupon: String? = null,
    var coin: String? = null,
    var downloadCount: String? = null,
    var purchaseCount: String? = null
) : Parcelable {

    constructor(source: Parcel?) : this() {
        readFromParcel(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun readFromParcel(source: Parcel?) {
        // A null list written by writeTypedList reads back as null and is replaced by an empty
        // list, so a round trip never restores null here; null strings likewise come back as empty
        // text.
        promotion = source?.createTypedArrayList(PromotionModel.CREATOR) ?: ArrayList()
        myPass = source?.createTypedArrayList(MyPassModel.CREATOR) ?: ArrayList()
        coupon = source?.readString() ?: ""
        coin = source?.readString() ?: ""
        downloadCount = source?.readString() ?: ""
        purchaseCount = source?.readString() ?: ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeTypedList(promotion)
        writeTypedList(myPass)
        writeString(coupon)
        writeString(coin)
        writeString(downloadCount)
        writeString(purchaseCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MySummaryModel> = object : Parcelable.Creator<MySummaryModel> {
            override fun createFromParcel(source: Parcel): MySummaryModel = MySummaryModel(source)
            override fun newArray(size: Int): Array<MySummaryModel?> = arrayOfNulls(size)
        }
    }
}
