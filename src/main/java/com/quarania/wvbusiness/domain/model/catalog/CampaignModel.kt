/*
 * Describes one campaign by id, landing and exposure types and its element list, and round-trips
 * it through an Android Parcel. The three strings go first and the typed element list last;
 * readFromParcel must mirror that order, since a Parcel holds no field names.
 */
package com.quarania.wvbusiness.domain.model.catalog

import android.os.Parcel
import android.os.Parcelable

data class CampaignModel (
    var uid: String? = null,
    var landingType: String? = null,
    var exposeType: String? = null,
    var elementList: List<ElementModel>? = null):Parcelable {

    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uid)
        dest.writeString(landingType)
        dest.writeString(exposeType)
        // Each element is flattened by its own writeToParcel; the read side rebuilds them through
        // ElementModel.CREATOR.
        dest.writeTypedList<ElementModel>(elementList)
    }

    fun readFromParcel(source: Parcel) {
        uid = source.readString()
        landingType = source.readString()
        exposeType = source.readString()
        elementList = source.createTypedArrayList(ElementModel.CREATOR)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CampaignModel> = object : Parcelable.Creator<CampaignModel> {
            override fun createFromParcel(source: Parcel): CampaignModel {
                return CampaignModel(source)
            }

            override fun newArray(size: Int): Array<CampaignModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
