/*
 * Describes one advertisement slot (type, background, display duration, media addresses and
 * tracking events) and serializes it by hand for Parcelable. writeToParcel and createFromParcel
 * must agree field by field: any change to the order or presence of a field on one side has to be
 * mirrored on the other, or every later field is misread.
 */
package com.quarania.wvbusiness.domain.model.ams

import android.os.Parcel
import android.os.Parcelable
import com.quarania.wvbusiness.definition.AdvertisementType

data class AdvertisementSlotModel(
        val type: AdvertisementType?,
        val bgColor: String?,
        val displayDurationMs: Long = -1L,
        val bgImageUrl: BgImageModel?,
        val thumbnailImageUrl: String?,
        val videoUrl: String?,
        val videoClickUrl: String?,
        val trackingEvents: TrackingEventModel?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable Parcelable field is preceded by a 0 or 1 marker so the reader knows
        // whether a nested object follows; 0 means null and nothing more is written for it.
        if (this.type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.type.writeToParcel(dest, flags)
        }

        dest.writeString(this.bgColor)
        // Always written, so a slot built without a duration keeps its default of -1 after the
        // round trip.
        dest.writeLong(this.displayDurationMs)

        if (this.bgImageUrl == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.bgImageUrl.writeToParcel(dest, flags)
        }

        // Nullable strings need no marker because writeString records null itself.
        dest.writeString(this.thumbnailImageUrl)
        dest.writeString(this.videoUrl)
        dest.writeString(this.videoClickUrl)

        if (this.trackingEvents == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.trackingEvents.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<AdvertisementSlotModel> = object : android.os.Parcelable.Creator<AdvertisementSlotModel> {
            override fun createFromParcel(parcel: Parcel): AdvertisementSlotModel {
                // Arguments are evaluated left to right, so the reads follow exactly the written
                // order: marker, type, color, duration, marker, background, three strings, marker,
                // tracking events.
                return AdvertisementSlotModel(
                        if (parcel.readInt() == 0) null else AdvertisementType.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readLong(),
                        if (parcel.readInt() == 0) null else BgImageModel.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else TrackingEventModel.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<AdvertisementSlotModel?> {
                return arrayOfNulls(size)
            }
        }
    }

}
