/*
 * Holds agreement and disagreement flags for a price change, plus a consent date, and moves them
 * through a Parcel. Both flags travel as ints around the date string: agree flag, date, disagree
 * flag. readFromParcel must read them in exactly the order writeToParcel writes them.
 */
package com.quarania.wvbusiness.domain.model.customer

import android.os.Parcel
import android.os.Parcelable

data class PriceChangeDisagreementStatusResultModel (
    var isAlreadyAgree: Boolean = false,
    var consentDate: String? = "",
    var isAlreadyDisagree: Boolean = false
): Parcelable {
    constructor(source: Parcel): this() {
        readFromParcel(source)
    }

    override fun describeContents(): Int = 0

    fun readFromParcel(source: Parcel?) {
        this.isAlreadyAgree = source?.readInt() == 1
        // A null source sets consentDate to null, not to the constructor's empty-string default.
        this.consentDate = source?.readString()
        // This second int only lines up if the string above was read first; swapping reads would
        // mix the two flags.
        this.isAlreadyDisagree = source?.readInt() == 1
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with (dest) {
            writeInt(if(isAlreadyAgree) 1 else 0)
            writeString(consentDate)
            writeInt(if(isAlreadyDisagree) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriceChangeDisagreementStatusResultModel> = object :
            Parcelable.Creator<PriceChangeDisagreementStatusResultModel> {
            override fun createFromParcel(source: Parcel) = PriceChangeDisagreementStatusResultModel(source)
            override fun newArray(size: Int): Array<PriceChangeDisagreementStatusResultModel?> = arrayOfNulls(size)
        }
    }
}
