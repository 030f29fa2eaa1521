/*
 * Describes a top button by title, type, state and a list of EventModel events, and carries it
 * through a Parcel. The strings are written in a fixed order followed by the typed list, and
 * readFromParcel reads them back in that same order.
 */
package com.quarania.wvbusiness.domain.model.common

import android.os.Parcel
import android.os.Parcelable

import kotlin.jvm.JvmField

data class TopButtonModel(
    var buttonTitle: String? = null,
    var buttonType: String? = null,
    var buttonState: String? = null,
    var eventList: MutableList<EventModel>? = null,
): Parcelable {
    constructor(source: Parcel?) : this() {
        readFromParcel(source)
    }

    fun readFromParcel(source: Parcel?) {
        // orEmpty makes each string "" when the parcel held null or the source itself is null.
        buttonTitle = source?.readString().orEmpty()
        buttonType = source?.readString().orEmpty()
        buttonState = source?.readString().orEmpty()
        // createTypedArrayList rebuilds each element with EventModel.CREATOR. A null list, written
        // by writeTypedList as a -1 length, comes back as null, and orEmpty then turns it into an
        // empty mutable list, so eventList is never null after a read.
        eventList = source?.createTypedArrayList(EventModel.CREATOR).orEmpty().toMutableList()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(buttonTitle)
            writeString(buttonType)
            writeString(buttonState)
            writeTypedList(eventList)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopButtonModel> = object : Parcelable.Creator<TopButtonModel> {
            override fun createFromParcel(source: Parcel): TopButtonModel {
                return TopButtonModel(source)
            }

            override fun newArray(size: Int): Array<TopButtonModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
