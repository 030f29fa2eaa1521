/*
 * Describes the home payload, four strings plus a nested LayoutModel, and serializes it to an
 * Android Parcel in the order description, version, type, id, layout. readFromParcel is reached
 * through the Parcel constructor and CREATOR, and reads the fields back in that same order.
 */
package com.quarania.wvbusiness.domain.model.catalog

import android.os.Parcel
import android.os.Parcelable

data class HomeDataModel(
    var description: String? = null,
    var version: String? = null,
    var type: String? = null,
    var id: String? = null,
    var layout: LayoutModel? = null
): Parcelable {
    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
        dest.writeString(version)
        dest.writeString(type)
        dest.writeString(id)
        // Writes the layout's class name before its own fields, so a null layout is allowed and
        // reads back as null.
        dest.writeParcelable(layout, flags)
    }

    fun readFromParcel(source: Parcel) {
        description = source.readString()
        version = source.readString()
        type = source.readString()
        id = source.readString()
        // LayoutModel's class loader resolves the class name that writeToParcel stored.
        layout = source.readParcelable(LayoutModel::class.java.classLoader)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeDataModel> = object : Parcelable.Creator<HomeDataModel> {
            override fun createFromParcel(source: Parcel): HomeDataModel {
                return HomeDataModel(source)
            }

            override fun newArray(size: Int): Array<HomeDataModel?> {
                return Array(size) { null }
            }
        }
    }
}
