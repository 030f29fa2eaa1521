/*
 * Carries a price-change agreement status, an action type string plus an optional nested info
 * model, across Android components through a Parcel. The Parcel constructor hands off to
 * readFromParcel, which must read actionType and then info, the same order writeToParcel writes
 * them.
 */
package com.quarania.wvbusiness.domain.model.customer

import android.os.Parcel
import android.os.Parcelable

data class PriceChangeAgreementStatusModel(
    var actionType: String? = null,
    var info: PriceChangeAgreementStatusInfoModel? = null
): Parcelable {
    constructor(source: Parcel): this() {
        readFromParcel(source)
    }

    override fun describeContents(): Int = 0

    /**
     * A null source, or a null string in the parcel, sets actionType to an empty string, so a null
     * actionType written out comes back as "".
     */
    fun readFromParcel(source: Parcel?) {
        this.actionType = source?.readString() ?: ""
        // The nested model is rebuilt with its own class's loader so the parcel can find its
        // CREATOR.
        this.info = source?.readParcelable(PriceChangeAgreementStatusInfoModel::class.java.classLoader) ?: null
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with (dest) {
            writeString(actionType)
            writeParcelable(info, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriceChangeAgreementStatusModel> = object :
            Parcelable.Creator<PriceChangeAgreementStatusModel> {
            override fun createFromParcel(source: Parcel) = PriceChangeAgreementStatusModel(source)

            override fun newArray(size: Int): Array<PriceChangeAgreementStatusModel?> = arrayOfNulls(size)
        }
    }
}
