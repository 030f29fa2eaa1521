/*
 * Holds whether a price-change agreement was already given and its consent date, and moves them
 * through a Parcel. writeToParcel and readFromParcel must keep the same field order: the flag as
 * an int, then the date string.
 */
package com.quarania.wvbusiness.domain.model.customer

import android.os.Parcel
import android.os.Parcelable

data class PriceChangeAgreementStatusResultModel (
    var isAlreadyAgree: Boolean = false,
    var consentDate: String? = null,
): Parcelable {
    constructor(source: Parcel): this() {
        readFromParcel(source)
    }

    override fun describeContents(): Int = 0

    fun readFromParcel(source: Parcel?) {
        // Only 1 reads back as true, so 0, any other int or a null source gives false.
        this.isAlreadyAgree = source?.readInt() == 1
        this.consentDate = source?.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with (dest) {
            writeInt(if(isAlreadyAgree) 1 else 0)
            writeString(consentDate)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriceChangeAgreementStatusResultModel> = object :
            Parcelable.Creator<PriceChangeAgreementStatusResultModel> {
            override fun createFromParcel(source: Parcel) = PriceChangeAgreementStatusResultModel(source)
            override fun newArray(size: Int): Array<PriceChangeAgreementStatusResultModel?> = arrayOfNulls(size)
        }
    }
}
