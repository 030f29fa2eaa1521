/*
 * Describes one profile with its image and two flags, and copies them through a Parcel for the
 * CREATOR below. Reads and writes follow one fixed order: five strings, then the two flags as
 * ints.
 */
package com.quarania.wvbusiness.domain.model.auth

import android.os.Parcel
import android.os.Parcelable

data class ProfileModel(
    var profileId: String? = null,
    var profileCount: String? = null,
    var image: String? = null,
    var imageId: String? = null,
    var imageName: String? = null,
    var profileName: String? = null,
    var isMultiProfile: Boolean = false,
    var isProfileLock: Boolean = false
) : Parcelable {

    constructor(source: Parcel?) : this() {
        readFromParcel(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun readFromParcel(source: Parcel?) {
        // Reads must keep the write order, and because profileCount is skipped on both sides it
        // stays null after a round trip.
        profileId = source?.readString()
        image = source?.readString()
        imageId = source?.readString()
        imageName = source?.readString()
        profileName = source?.readString()
        isMultiProfile = source?.readInt() != 0
        isProfileLock = source?.readInt() != 0
    }

    // profileCount is not part of the parcel
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(profileId)
        writeString(image)
        writeString(imageId)
        writeString(imageName)
        writeString(profileName)
        // Booleans travel as 1 or 0, and reading treats any nonzero int as true.
        writeInt(if (isMultiProfile) 1 else 0)
        writeInt(if (isProfileLock) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileModel> = object : Parcelable.Creator<ProfileModel> {

            override fun createFromParcel(source: Parcel): ProfileModel = ProfileModel(source)
            override fun newArray(size: Int): Array<ProfileModel?> = arrayOfNulls(size)
        }
    }
}
