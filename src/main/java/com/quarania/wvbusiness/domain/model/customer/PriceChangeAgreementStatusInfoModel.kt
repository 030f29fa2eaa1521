/*
 * Holds one price-change agreement row and flattens it into a Parcel and back. The secondary
 * constructor used by CREATOR starts from the defaults, then readFromParcel overwrites them. It
 * reads in the order writeToParcel writes: id, five strings, then two booleans.
 */
package com.quarania.wvbusiness.domain.model.customer

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class PriceChangeAgreementStatusInfoModel(
    var id: Int = -1,
    var productName: String? = null,
    var price: String? = null,
    var newPrice: String? = null,
    var startDate: String? = null,
    var dueDate: String? = null,
    var isConsentDisagree: Boolean = false,
    var isDoubleSlimEarly : Boolean = false
) : Parcelable {
    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }
    override fun describeContents(): Int {
        return 0
    }

    fun readFromParcel(source: Parcel?) {
        // A null source keeps id at -1 and both flags false, matching the constructor defaults,
        // and every string becomes null.
        id = source?.readInt() ?: -1
        productName = source?.readString()
        price = source?.readString()
        newPrice = source?.readString()
        startDate = source?.readString()
        dueDate = source?.readString()
        // Parcel.readBoolean and writeBoolean exist only from Android API level 29, so this class
        // needs that level at runtime.
        isConsentDisagree = source?.readBoolean() ?: false
        isDoubleSlimEarly = source?.readBoolean() ?: false
    }

    /**
     * Any change to field order or types here must be mirrored in readFromParcel. Otherwise later
     * fields are read from the wrong positions.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(productName)
        dest.writeString(price)
        dest.writeString(newPrice)
        dest.writeString(startDate)
        dest.writeString(dueDate)
        dest.writeBoolean(isConsentDisagree)
        dest.writeBoolean(isDoubleSlimEarly)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriceChangeAgreementStatusInfoModel> = object : Parcelable.Creator<PriceChangeAgreementStatusInfoModel> {
            override fun createFromParcel(source: Parcel): PriceChangeAgreementStatusInfoModel {
                return PriceChangeAgreementStatusInfoModel(source)
            }

            override fun newArray(size: Int): Array<PriceChangeAgreementStatusInfoModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
