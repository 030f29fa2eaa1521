/*
 * Carries a band's multi-section cell type, its cell list and its button info across an Android
 * Parcel. writeToParcel writes the type string, the typed cell list and the button parcelable in
 * that order. readFromParcel reads them back in that same order, so the two methods must change
 * together.
 */
package com.quarania.wvbusiness.domain.model.band

import android.os.Parcel
import android.os.Parcelable

import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.common.ButtonInfoModel
import com.quarania.wvbusiness.domain.model.common.CellModel

data class BandModel(
    var multiSectionCellType: MultiSectionCellType = MultiSectionCellType.NOT_DEFINED,
    var cellList: List<CellModel>? = null,
    var buttonInfo: ButtonInfoModel? = null
) : Parcelable {

    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    override fun describeContents() = 0

    fun readFromParcel(source: Parcel?) {
        // With no source, an empty string is passed to findByType.
        multiSectionCellType = MultiSectionCellType.findByType(source?.readString() ?: run { "" })

        // A list written as null comes back null from createTypedArrayList, so it is restored as
        // an empty list instead.
        cellList = source?.createTypedArrayList(CellModel.CREATOR) ?: run { arrayListOf<CellModel>() }
        buttonInfo = source?.readParcelable(ButtonInfoModel::class.java.classLoader) ?: run { ButtonInfoModel() }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(multiSectionCellType.type)
        dest.writeTypedList(cellList)
        dest.writeParcelable(buttonInfo, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BandModel> = object : Parcelable.Creator<BandModel> {
            override fun createFromParcel(source: Parcel): BandModel = BandModel(source)
            override fun newArray(size: Int) = arrayOfNulls<BandModel>(size)
        }
    }
}
