/*
 * Describes a terms document: the current and previous version, effective date, whether it is the
 * last one, a list of version entries and the text content. It moves through a Parcel, and
 * writeToParcel and readFromParcel share one fixed field order. The nested VersionModel entries go
 * through their own CREATOR.
 */
package com.quarania.wvbusiness.domain.model.customer

import android.os.Parcel
import android.os.Parcelable

data class TermsModel(
    var prevVersion: String? = null,
    var effectiveDate: String? = null,
    var version: String? = null,
    var isLast: Boolean = false,
    var list: List<VersionModel>? = null,
    var content: String? = null
): Parcelable {
    constructor(source: Parcel): this() {
        readFromParcel(source)
    }

    override fun describeContents(): Int = 0

    fun readFromParcel(source: Parcel?) {
        this.prevVersion = source?.readString()
        this.effectiveDate = source?.readString()
        this.version = source?.readString()
        // The flag is stored as an int, so 1 means true and anything else or a null source means
        // false.
        this.isLast = source?.readInt() == 1
        // This pairs with writeTypedList below. A null list is written as a marker and reads back
        // as null, and an empty list reads back empty.
        this.list = source?.createTypedArrayList(VersionModel.CREATOR)
        this.content = source?.readString()
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with (dest) {
            writeString(prevVersion)
            writeString(effectiveDate)
            writeString(version)
            writeInt(if (isLast) 1 else 0)
            writeTypedList(list)
            writeString(content)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TermsModel> = object :
            Parcelable.Creator<TermsModel> {
            override fun createFromParcel(source: Parcel) = TermsModel(source)

            override fun newArray(size: Int): Array<TermsModel?> = arrayOfNulls(size)
        }
    }
}
