/*
 * Carries a set of quality options with an HEVC flag, two counts and a media type list, packed
 * into a Parcel and rebuilt from it. readFromParcel mirrors writeToParcel field by field, so the
 * two must change together. Each list is written as a typed list and restored through its element
 * type's own CREATOR.
 */
package com.quarania.wvbusiness.domain.model.content

import android.os.Parcel
import android.os.Parcelable
import com.quarania.wvbusiness.definition.MediaType
import kotlin.jvm.JvmField

data class QualityListModel(
    var isHevc: Boolean = false,
    var pageCount: Int = 0,
    var count: Int = 0,
    var mediaTypeList: List<MediaType> = ArrayList(),
    var qualityList: List<QualityModel> = ArrayList()
) : Parcelable {

    constructor(source: Parcel) : this() { readFromParcel(source) }

    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // The flag is written as the int 1 or 0.
            writeInt(if (isHevc) 1 else 0)
            writeInt(pageCount)
            writeInt(count)
            writeTypedList(mediaTypeList)
            writeTypedList(qualityList)
        }
    }

    fun readFromParcel(source: Parcel?) {
        // Only the exact value 1 reads back as true. A null source gives false and zero counts.
        isHevc = source?.readInt() == 1
        pageCount = source?.readInt() ?: 0
        count = source?.readInt() ?: 0
        // If the source is null or the list comes back null, an empty list is used instead.
        mediaTypeList = source?.createTypedArrayList(MediaType.CREATOR) ?: ArrayList()
        qualityList = source?.createTypedArrayList(QualityModel.CREATOR) ?: ArrayList()
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<QualityListModel> = object : Parcelable.Creator<QualityListModel> {
            override fun createFromParcel(source: Parcel): QualityListModel { return QualityListModel(source) }
            override fun newArray(size: Int): Array<QualityListModel?> { return arrayOfNulls(size) }
        }
    }
}
