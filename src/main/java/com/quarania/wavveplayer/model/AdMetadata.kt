/*
 * Holds ad section metadata as string fields plus numeric time and type fields, and passes it
 * between Android components as a Parcelable. The parcel constructor must read values in exactly
 * the order writeToParcel writes them: seven strings, then type, stopTimeL, startTimeL and
 * mediaTimeL. Reordering either side shifts every later value. CREATOR rebuilds instances through
 * that constructor.
 */
package com.quarania.wavveplayer.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose

/**
 * 광고 메타데이터
 */
class AdMetadata() : Parcelable {
    var mediaTime = ""
    var startTime= ""
    var stopTime= ""
    var programId= ""
    var programName= ""
    var section= ""
    var sectionType= ""
    /**
     * When Gson is built with excludeFieldsWithoutExposeAnnotation, only these four annotated
     * fields are serialized. The numeric times default to -1.
     */
    @Expose var stopTimeL = -1L
    @Expose var startTimeL = -1L
    @Expose var mediaTimeL = -1L
    @Expose var type = 0

    constructor(parcel: Parcel) : this() {
        // orEmpty turns a null string read from the parcel into "", so the fields stay non-null.
        mediaTime = parcel.readString().orEmpty()
        startTime = parcel.readString().orEmpty()
        stopTime = parcel.readString().orEmpty()
        programId = parcel.readString().orEmpty()
        programName = parcel.readString().orEmpty()
        section = parcel.readString().orEmpty()
        sectionType = parcel.readString().orEmpty()
        type = parcel.readInt()
        stopTimeL = parcel.readLong()
        startTimeL = parcel.readLong()
        mediaTimeL = parcel.readLong()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * These are exact, case-sensitive comparisons; an empty sectionType makes both checks false.
     */
    fun isSectionTypeMidCM() = sectionType == "MID_CM"
    fun isSectionTypePostCM() = sectionType == "POST_CM"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mediaTime)
        dest.writeString(startTime)
        dest.writeString(stopTime)
        dest.writeString(programId)
        dest.writeString(programName)
        dest.writeString(section)
        dest.writeString(sectionType)
        dest.writeInt(type)
        dest.writeLong(stopTimeL)
        dest.writeLong(startTimeL)
        dest.writeLong(mediaTimeL)
    }

    companion object CREATOR : Parcelable.Creator<AdMetadata> {
        override fun createFromParcel(parcel: Parcel): AdMetadata {
            return AdMetadata(parcel)
        }

        override fun newArray(size: Int): Array<AdMetadata?> {
            return arrayOfNulls(size)
        }
    }
}
