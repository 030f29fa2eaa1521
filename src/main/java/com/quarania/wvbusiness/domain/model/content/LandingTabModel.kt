/*
 * Parcels one landing tab as its ContentTabType, itself Parcelable, followed by its path string,
 * and readFromParcel reads them in the order writeToParcel writes them.
 */
package com.quarania.wvbusiness.domain.model.content

import android.os.Parcel
import android.os.Parcelable

import com.quarania.wvbusiness.definition.ContentTabType

data class LandingTabModel(
        var type: ContentTabType? = null
        , var path: String? = null
) : Parcelable {
    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun readFromParcel(source: Parcel?) {
        // A tab written with a null type comes back as ContentTabType.NONE, so null does not
        // survive the round trip, and a null source also yields NONE.
        type = source?.readParcelable(ContentTabType::class.java.classLoader) ?: ContentTabType.NONE
        path = source?.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(type, flags)
        dest.writeString(path)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LandingTabModel> = object : Parcelable.Creator<LandingTabModel> {
            override fun createFromParcel(source: Parcel) = LandingTabModel(source)
            override fun newArray(size: Int): Array<LandingTabModel?> = arrayOfNulls(size)
        }
    }
}
