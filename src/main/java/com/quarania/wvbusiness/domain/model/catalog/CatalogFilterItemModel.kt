/*
 * Represents one catalog filter option as three nullable strings, with Parcel support built from
 * one write and one matching read sequence.
 */
package com.quarania.wvbusiness.domain.model.catalog

import android.os.Parcel
import android.os.Parcelable

data class CatalogFilterItemModel(
    var adult: String? = null,
    var value: String? = null,
    var title: String? = null) : Parcelable {

    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    /**
     * Zero says the flattened form holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(adult)
        dest.writeString(value)
        dest.writeString(title)
    }

    fun readFromParcel(source: Parcel) {
        // A null string written earlier reads back as null, so unset fields survive the round
        // trip.
        adult = source.readString()
        value= source.readString()
        title = source.readString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CatalogFilterItemModel> = object : Parcelable.Creator<CatalogFilterItemModel> {
            override fun createFromParcel(source: Parcel): CatalogFilterItemModel {
                return CatalogFilterItemModel(source)
            }

            // Creates a null-filled array of the given size, as the Parcelable.Creator contract
            // requires.
            override fun newArray(size: Int): Array<CatalogFilterItemModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
