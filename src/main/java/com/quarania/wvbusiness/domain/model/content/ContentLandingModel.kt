/*
 * Carries a content id, program id, nested LandingModel and status string across Android Parcel
 * boundaries. Parcel data is positional, so writeToParcel and readFromParcel must list the fields
 * in the same order; CREATOR builds an empty instance and fills it through readFromParcel.
 */
package com.quarania.wvbusiness.domain.model.content

import android.os.Parcel
import android.os.Parcelable

data class ContentLandingModel(
    var contentId: String? = null,
    var programId: String? = null,
    var landingList: LandingModel? = null,
    var contentsStatus: String? = null
) : Parcelable {
    constructor(source: Parcel?) : this() {
        readFromParcel(source)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(contentId)
        writeString(programId)
        writeParcelable(landingList, flags)
        writeString(contentsStatus)
    }

    fun readFromParcel(source: Parcel?) {
        contentId = source?.readString()
        programId = source?.readString()
        // Uses LandingModel's class loader so its CREATOR can be resolved; a null landingList
        // written by writeParcelable reads back as null.
        landingList = source?.readParcelable(LandingModel::class.java.classLoader)
        contentsStatus = source?.readString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentLandingModel> =
            object : Parcelable.Creator<ContentLandingModel> {
                override fun createFromParcel(source: Parcel): ContentLandingModel =
                    ContentLandingModel(source)

                override fun newArray(size: Int): Array<ContentLandingModel?> =
                    arrayOfNulls(size)

            }
    }
}
