/*
 * Holds section-list metadata, counts and nested MultiSectionModel entries and passes them through
 * an Android Parcel. writeToParcel writes the fields in a fixed order and readFromParcel reads
 * them back in that same order, so both methods must change together. CREATOR rebuilds an instance
 * through the Parcel constructor.
 */
package com.quarania.wvbusiness.domain.model.multisection

import android.os.Parcel
import android.os.Parcelable

data class MultiSectionListModel(
        var note: String? = null,
        var type: String? = null,
        var version: String? = null,
        var genTime: String? = null,
        var genVersion: String? = null,
        var homeVersion: Int = 0,
        var changeKeyword: String? = null,
        var transactionKey: String? = null,
        var totalCount: Int = 0,
        var recommendProgramCount: Int = 0,
        var recommendMovieCount: Int = 0,
        var recommendViewType: String? = null,
        var multiSectionList: List<MultiSectionModel>? = null) : Parcelable {
    /**
     * Begins from the defaults and then replaces every field with the value read from the parcel.
     */
    constructor(source: Parcel?) : this() {
        readFromParcel(source)
    }

    // Missing values fall back to empty strings, zero and an empty list
    fun readFromParcel(source: Parcel?) {
        // A null note written out reads back as an empty string, so a round trip turns nulls into
        // empty values.
        note = source?.readString() ?: ""
        type = source?.readString() ?: ""
        version = source?.readString() ?: ""
        genTime = source?.readString() ?: ""
        genVersion = source?.readString() ?: ""
        homeVersion = source?.readInt() ?: 0
        changeKeyword = source?.readString() ?: ""
        transactionKey = source?.readString() ?: ""
        totalCount = source?.readInt() ?: 0
        recommendProgramCount = source?.readInt() ?: 0
        recommendMovieCount = source?.readInt() ?: 0
        recommendViewType = source?.readString() ?: ""
        // A null list written by writeTypedList reads back as null and becomes an empty list here.
        multiSectionList = source?.createTypedArrayList(MultiSectionModel.CREATOR) ?: ArrayList()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(note)
        writeString(type)
        writeString(version)
        writeString(genTime)
        writeString(genVersion)
        writeInt(homeVersion)
        writeString(changeKeyword)
        writeString(transactionKey)
        writeInt(totalCount)
        writeInt(recommendProgramCount)
        writeInt(recommendMovieCount)
        writeString(recommendViewType)
        writeTypedList(multiSectionList)
    }

    companion object {
        /**
         * Android finds CREATOR as a static field on the class, which JvmField provides.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<MultiSectionListModel> {
            override fun createFromParcel(source: Parcel): MultiSectionListModel = MultiSectionListModel(source)
            override fun newArray(size: Int): Array<MultiSectionListModel?> = arrayOfNulls(size)
        }
    }
}
