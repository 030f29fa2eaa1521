/*
 * Holds content rating grades, channel name and release date as nullable strings and passes them
 * through an Android Parcel, where CREATOR rebuilds an instance via the parcel constructor and
 * readFromParcel.
 */
package com.priterix.offline.domain.model.download

import android.os.Parcel
import android.os.Parcelable

data class RatingModel(
        var kmrbCode: String? = null,
        var targetAge: String? = null,
        var subjectGrade: String? = null,
        var sexGrade: String? = null,
        var violenceGrade: String? = null,
        var horrorGrade: String? = null,
        var drugGrade: String? = null,
        var dialogueGrade: String? = null,
        var imitationGrade: String? = null,
        var channelName: String? = null,
        var releaseDate: String? = null
    ): Parcelable {
    companion object {
        @field:JvmField
        val CREATOR = object : Parcelable.Creator<RatingModel> {
            // Starts from all-null defaults, then readFromParcel fills every field.
            override fun createFromParcel(parcel: Parcel): RatingModel = RatingModel(parcel)
            override fun newArray(size: Int): Array<RatingModel?> = arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel?) : this() {
        readFromParcel(parcel)
    }

    override fun describeContents(): Int = 0
    /**
     * Reads the eleven strings in exactly the order writeToParcel writes them, so swapping any
     * line shifts values into the wrong fields. A null parcel sets all of them to null.
     */
    fun readFromParcel(parcel: Parcel?) {
        kmrbCode = parcel?.readString()
        targetAge = parcel?.readString()
        subjectGrade = parcel?.readString()
        sexGrade = parcel?.readString()
        violenceGrade = parcel?.readString()
        horrorGrade = parcel?.readString()
        drugGrade = parcel?.readString()
        dialogueGrade = parcel?.readString()
        imitationGrade = parcel?.readString()
        channelName = parcel?.readString()
        releaseDate = parcel?.readString()
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString takes null and readString returns it, so unset fields stay null after a
        // round trip.
        dest.writeString(kmrbCode)
        dest.writeString(targetAge)
        dest.writeString(subjectGrade)
        dest.writeString(sexGrade)
        dest.writeString(violenceGrade)
        dest.writeString(horrorGrade)
        dest.writeString(drugGrade)
        dest.writeString(dialogueGrade)
        dest.writeString(imitationGrade)
        dest.writeString(channelName)
        dest.writeString(releaseDate)
    }
}
