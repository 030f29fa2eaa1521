/*
 * Holds one ad metadata record and passes it between Android components as a Parcelable. The
 * Parcel constructor reads the fields back in the same order that writeToParcel writes them.
 * CREATOR is the object the framework calls to rebuild instances.
 */
package com.priterix.model

import android.os.Parcel
import android.os.Parcelable

class AdMetadata() : Parcelable {
    var mediaTime: String = ""

    var startTime: String = ""

    var stopTime: String = ""

    var programId: String = ""

    var programName: String = ""

    var section: String = ""

    var sectionType: String = ""

    /**
     * Defaults to -1 until assigned, and no method here derives it from stopTime.
     */
    var stopTimeL: Long = -1

    var startTimeL: Long = -1

    var mediaTimeL: Long = -1

    var type: Int = 0

    /**
     * True only for an exact, case-sensitive match, so "mid_cm" returns false.
     */
    fun isSectionTypeMidCM(): Boolean {
        return sectionType == "MID_CM"
    }

    fun isSectionTypePostCM(): Boolean {
        return sectionType == "POST_CM"
    }

    /**
     * Must read the same types in the same order that writeToParcel writes them: seven strings,
     * then the Int, then stopTimeL, startTimeL and mediaTimeL. A null string read back becomes "".
     */
    constructor(parcel: Parcel) : this() {
        mediaTime = parcel.readString() ?: ""
        startTime = parcel.readString() ?: ""
        stopTime = parcel.readString() ?: ""
        programId = parcel.readString() ?: ""
        programName = parcel.readString() ?: ""
        section = parcel.readString() ?: ""
        sectionType = parcel.readString() ?: ""
        type = parcel.readInt()
        stopTimeL = parcel.readLong()
        startTimeL = parcel.readLong()
        mediaTimeL = parcel.readLong()
    }

    /**
     * A new field must be added here and in the Parcel constructor at the same position, otherwise
     * every later field is read misaligned.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mediaTime)
        parcel.writeString(startTime)
        parcel.writeString(stopTime)
        parcel.writeString(programId)
        parcel.writeString(programName)
        parcel.writeString(section)
        parcel.writeString(sectionType)
        parcel.writeInt(type)
        parcel.writeLong(stopTimeL)
        parcel.writeLong(startTimeL)
        parcel.writeLong(mediaTimeL)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "AdMetadata(mediaTime='$mediaTime', startTime='$startTime', stopTime='$stopTime', " +
                "programId='$programId', programName='$programName', section='$section', " +
                "sectionType='$sectionType', type=$type, stopTimeL=$stopTimeL, startTimeL=$startTimeL, " +
                "mediaTimeL=$mediaTimeL)"
    }

    /**
     * Named CREATOR because the Parcelable contract requires the framework to find a static field
     * with that name.
     */
    companion object CREATOR : Parcelable.Creator<AdMetadata> {
        override fun createFromParcel(parcel: Parcel): AdMetadata {
            return AdMetadata(parcel)
        }

        override fun newArray(size: Int): Array<AdMetadata?> {
            return arrayOfNulls(size)
        }
    }
}
