/*
 * Parcelable snapshot of ad slot progress: the slots still to play, the current slot and a
 * position. writeToParcel and CREATOR must write and read the fields in the same order.
 */
package com.quarania.wvadplayer.model

import android.os.Parcel
import android.os.Parcelable
import com.quarania.wvbusiness.domain.model.ams.AdvertisementSlotModel

internal data class SlotSavedState(
    val remainingSlots: List<AdvertisementSlotModel>,
    val currentSlot: AdvertisementSlotModel?,
    val currentPosition: Long
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SlotSavedState> {
            override fun createFromParcel(parcel: Parcel): SlotSavedState {
                // The count is written first by writeToParcel, so the list can be read back item
                // by item.
                val size = parcel.readInt()
                val remainingSlots = ArrayList<AdvertisementSlotModel>(size)
                for (i in 0 until size) {
                    // Every list entry must unparcel to non-null or !! throws; only currentSlot
                    // may be null.
                    remainingSlots.add(parcel.readParcelable(SlotSavedState::class.java.classLoader)!!)
                }

                return SlotSavedState(
                    remainingSlots,
                    parcel.readParcelable(SlotSavedState::class.java.classLoader),
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<SlotSavedState?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(remainingSlots.size)
        remainingSlots.forEach { dest.writeParcelable(it, flags) }
        // Written after the list and before the position, matching the read order in
        // createFromParcel.
        dest.writeParcelable(currentSlot, flags)
        dest.writeLong(currentPosition)
    }
}
