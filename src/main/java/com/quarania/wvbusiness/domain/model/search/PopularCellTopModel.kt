/*
 * Parcels one search result section: page and item counts kept as strings, a cell type, three
 * typed lists (titles, cells, top buttons), a game count and two display strings. writeToParcel
 * and readFromParcel must keep the same field order. Reading swaps missing values for defaults
 * (empty strings, empty lists, zero and the "band_99" type), so a round trip turns a null field
 * into its default.
 */
package com.quarania.wvbusiness.domain.model.search

import android.os.Parcel
import android.os.Parcelable
import com.quarania.wvbusiness.definition.celltype.SearchCellType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.CellTopModel
import com.quarania.wvbusiness.domain.model.common.TitleModel
import com.quarania.wvbusiness.domain.model.common.TopButtonModel

data class PopularCellTopModel(
    var pageCount: String? = null,
    var count: String? = null,
    var totalCount: String? = null,
    var cellType: SearchCellType? = null,
    var titleList: List<TitleModel>? = null,
    var cellList: List<CellModel>? = null,
    var topButtonList: List<TopButtonModel>? = null,
    var gameCount: Int? = null,
    var blurTargetImg: String? = null,
    var viewMoreActionButtonText: String? = null,
) : Parcelable {
    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun readFromParcel(source: Parcel?) {
        this.pageCount = source?.readString() ?: ""
        this.count = source?.readString() ?: ""
        this.totalCount = source?.readString() ?: ""

        // The cell type travels as its type string. A null cellType is written as "band_99" and
        // resolved again here, so it comes back as whatever findByType gives for that string.
        val cellType = source?.readString() ?: "band_99"
        this.cellType = SearchCellType.findByType(cellType)

        // Each list is rebuilt with its element type's CREATOR, in the same order as the
        // writeTypedList calls. A list written as null comes back empty here.
        this.titleList = source?.createTypedArrayList(TitleModel.CREATOR) ?: arrayListOf()

        this.cellList = source?.createTypedArrayList(CellModel.CREATOR) ?: arrayListOf()

        this.topButtonList = source?.createTypedArrayList(TopButtonModel.CREATOR) ?: arrayListOf()

        // A null gameCount is written as 0, so reading gives 0, not null.
        this.gameCount = source?.readInt() ?: 0
        this.blurTargetImg = source?.readString() ?: ""
        this.viewMoreActionButtonText = source?.readString() ?: ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The this@ labels point at the model, because apply makes the Parcel the receiver.
        dest?.apply {
            writeString(this@PopularCellTopModel.pageCount)
            writeString(this@PopularCellTopModel.count)
            writeString(this@PopularCellTopModel.totalCount)
            writeString(
                this@PopularCellTopModel.cellType.let {
                    it?.type ?: "band_99"
                })
            writeTypedList(this@PopularCellTopModel.titleList)
            writeTypedList(this@PopularCellTopModel.cellList)
            writeTypedList(this@PopularCellTopModel.topButtonList)
            writeInt(this@PopularCellTopModel.gameCount ?: 0)
            writeString(this@PopularCellTopModel.blurTargetImg)
            writeString(this@PopularCellTopModel.viewMoreActionButtonText)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PopularCellTopModel> = object : Parcelable.Creator<PopularCellTopModel> {
            override fun createFromParcel(source: Parcel): PopularCellTopModel {
                return PopularCellTopModel(source)
            }

            override fun newArray(size: Int): Array<PopularCellTopModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
