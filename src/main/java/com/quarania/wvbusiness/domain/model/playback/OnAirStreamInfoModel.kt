/*
 * Carries two Long durations through Android parcels. CREATOR and the Parcel constructor delegate
 * to readFromParcel, which reads the values in the order writeToParcel writes them. Unlike its
 * sibling models it is not a data class, so equals compares references.
 */
package com.quarania.wvbusiness.domain.model.playback

import android.os.Parcel
import android.os.Parcelable

class OnAirStreamInfoModel(
    var duration: Long = 0,
    var endTimeDuration: Long = 0,
) : Parcelable {
    constructor(source: Parcel): this() {
        readFromParcel(source)
    }
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null source resets both durations to 0 rather than keeping earlier values.
     */
    fun readFromParcel(source: Parcel?) {
        duration = source?.readLong() ?: 0
        endTimeDuration = source?.readLong() ?: 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(duration)
        dest.writeLong(endTimeDuration)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnAirStreamInfoModel> = object : Parcelable.Creator<OnAirStreamInfoModel> {
            override fun createFromParcel(source: Parcel): OnAirStreamInfoModel {
                return OnAirStreamInfoModel(source)
            }

            override fun newArray(size: Int): Array<OnAirStreamInfoModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
