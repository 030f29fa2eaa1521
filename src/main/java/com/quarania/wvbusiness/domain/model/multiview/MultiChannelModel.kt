/*
 * Describes one channel in a multiview layout: its identity, the programme now airing, its
 * optional position and size, and an optional tag. It implements Parcelable by hand. writeToParcel
 * writes the fields in constructor order, and Creator.createFromParcel reads them back in exactly
 * that order, so the two must always change together. Strings are written directly. Each nullable
 * Int and the tag is preceded by a 0/1 presence flag.
 */
package com.quarania.wvbusiness.domain.model.multiview

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

data class MultiChannelModel(
    val channelId: String? = null,
    val name: String? = null,
    val index: Int = 0,
    val thumbnailUrl: String? = null,
    val logoImage: String? = null,
    val programTitle: String? = null,				// 방송중인 컨텐츠 제목
    val programStartTime: String? = null,			// 방송중인 컨텐츠 시작시간
    val programEndTime: String? = null,				// 방송중인 컨텐츠 종료시간
    val layoutX: Int? = null,
    val layoutY: Int? = null,
    val width: Int? = null,
    val height: Int? = null,
    val tag: MultiChannelTagModel? = null
) : Parcelable {

    /**
     * Returns 0, meaning the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(channelId)
        dest.writeString(name)
        dest.writeInt(index)
        dest.writeString(thumbnailUrl)
        dest.writeString(logoImage)
        dest.writeString(programTitle)
        dest.writeString(programStartTime)
        dest.writeString(programEndTime)
        // The flag tells the reader whether a value follows. For example, layoutX = 120 writes 1
        // and then 120, while null writes only 0.
        if (layoutX == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(layoutX)
        }

        if (layoutY == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(layoutY)
        }

        if (width == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(width)
        }

        if (height == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(height)
        }

        // The tag's fields are written inline after the flag. MultiChannelTagModel.CREATOR must
        // read exactly what its writeToParcel writes, or every later read shifts.
        if (tag == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            tag.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<MultiChannelModel> {
        /**
         * Arguments are evaluated left to right, so each conditional reads its flag before its
         * value. The positions match the write order one for one.
         */
        override fun createFromParcel(parcel: Parcel): MultiChannelModel = MultiChannelModel(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() != 0) parcelableCreator<MultiChannelTagModel>().createFromParcel(parcel) else null
        )

        override fun newArray(size: Int): Array<MultiChannelModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultiChannelModel> = Creator()
    }
}
