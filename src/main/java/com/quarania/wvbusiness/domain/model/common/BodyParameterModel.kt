/*
 * Carries a nullable list of TagModel search tags across an Android Parcel. CREATOR rebuilds the
 * object through the Parcel constructor, which delegates to readFromParcel, so reading and writing
 * must agree on the single typed-list entry.
 */
package com.quarania.wvbusiness.domain.model.common

import android.os.Parcel
import android.os.Parcelable
import com.quarania.wvbusiness.domain.model.search.TagModel

data class BodyParameterModel(
    var searchTags: List<TagModel>? = null
) : Parcelable {
    constructor(source: Parcel) : this() {
        readFromParcel(source);
    }

    override fun describeContents(): Int {
        return 0
    }

    fun readFromParcel(_parcel: Parcel?) {
        with(_parcel) {
            // A list written as null reads back as an empty list rather than null, because
            // createTypedArrayList returns null for it and the elvis substitutes arrayListOf().
            searchTags = _parcel?.createTypedArrayList(TagModel.CREATOR) ?: arrayListOf()
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeTypedList(searchTags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BodyParameterModel> =
            object : Parcelable.Creator<BodyParameterModel> {
                override fun createFromParcel(source: Parcel): BodyParameterModel {
                    return BodyParameterModel(source)
                }

                override fun newArray(size: Int): Array<BodyParameterModel?> {
                    return arrayOfNulls<BodyParameterModel>(size)
                }
            }
    }
}
