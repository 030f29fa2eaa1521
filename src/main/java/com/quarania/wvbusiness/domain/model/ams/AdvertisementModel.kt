/*
 * Carries a list of advertisement slots and writes its Parcelable form by hand: a slot count, then
 * each slot in turn, which CREATOR reads back in the same order through
 * AdvertisementSlotModel.CREATOR.
 */
package com.quarania.wvbusiness.domain.model.ams

import android.os.Parcel
import android.os.Parcelable

data class AdvertisementModel(
        val slots: List<AdvertisementSlotModel>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count must come first because createFromParcel reads it to know how many slots
        // follow; an empty list writes just 0.
        dest.writeInt(slots.size)
        slots.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<AdvertisementModel> = object : android.os.Parcelable.Creator<AdvertisementModel> {
            override fun createFromParcel(parcel: Parcel): AdvertisementModel {
                // The empty listOf only serves as a receiver for let; the list actually passed is
                // the ArrayList built inside.
                return AdvertisementModel(listOf<AdvertisementSlotModel>().let {
                    val size = parcel.readInt()
                    val slots = ArrayList<AdvertisementSlotModel>(size)
                    for (i in 0 until size) {
                        slots.add(
                                AdvertisementSlotModel.CREATOR.createFromParcel(parcel)
                        )
                    }
                    slots
                })
            }

            override fun newArray(size: Int): Array<AdvertisementModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
