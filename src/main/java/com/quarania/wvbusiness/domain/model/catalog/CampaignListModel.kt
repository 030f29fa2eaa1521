/*
 * Bundles a z-order string with a list of campaigns and carries both through an Android Parcel,
 * writing and reading them in the same order.
 */
package com.quarania.wvbusiness.domain.model.catalog

import android.os.Parcel
import android.os.Parcelable

data class CampaignListModel(
    var zOrder: String? = null,
    var campaignList: List<CampaignModel>? = null):Parcelable {
    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(zOrder)
        // A null list is written as a marker, so createTypedArrayList reads it back as null, not
        // empty.
        dest.writeTypedList(campaignList)
    }

    fun readFromParcel(source: Parcel) {
        zOrder = source.readString()
        campaignList = source.createTypedArrayList(CampaignModel.CREATOR);
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CampaignListModel> = object : Parcelable.Creator<CampaignListModel> {
            override fun createFromParcel(source: Parcel): CampaignListModel {
                return CampaignListModel(source)
            }

            override fun newArray(size: Int): Array<CampaignListModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
