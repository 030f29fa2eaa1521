/*
 * Holds seven optional lists of strings, one per tracking event, and passes them through an
 * Android Parcel. writeToParcel writes the lists in a fixed order and CREATOR reads them back in
 * that same order, so any field change has to be made in both places.
 */
package com.quarania.wvbusiness.domain.model.ams

import android.os.Parcel
import android.os.Parcelable

data class TrackingEventModel(
    val impression: List<String>?,
    val start: List<String>?,
    val firstQuartile: List<String>?,
    val midpoint: List<String>?,
    val thirdQuartile: List<String>?,
    val complete: List<String>?,
    val click: List<String>?
): Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The order of these writes is the parcel layout. A null list is written as a null marker and
     * comes back as null, not as an empty list.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeStringList(impression)
            writeStringList(start)
            writeStringList(firstQuartile)
            writeStringList(midpoint)
            writeStringList(thirdQuartile)
            writeStringList(complete)
            writeStringList(click)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TrackingEventModel> {
            // Each createStringArrayList call reads the next list written above, so a field added
            // in only one place shifts every later value.
            override fun createFromParcel(parcel: Parcel): TrackingEventModel = TrackingEventModel(
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList())

            override fun newArray(size: Int): Array<TrackingEventModel?> =
                arrayOfNulls(size)
        }
    }
}
