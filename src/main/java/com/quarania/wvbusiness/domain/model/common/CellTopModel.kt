/*
 * Carries the top block of a multi-section list: paging counts, the section's cell type, its
 * titles, cells and top buttons, a game count, and background, logo and view-more texts, with
 * Parcelable support. writeToParcel and readFromParcel walk the same twelve fields in the same
 * order. Any field that is added, removed or moved must change in both, or every later read picks
 * up the wrong value.
 */
package com.quarania.wvbusiness.domain.model.common

import android.os.Parcel
import android.os.Parcelable

import com.quarania.wvbusiness.definition.celltype.CellType
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType

data class CellTopModel(
    // 노출되는 페이지
    var pageCount: String? = null,
    // 미디어 항목 페이지당 노출 갯수
    var count: String? = null,
    // 한페이지당 전체 리스트 갯수
    var totalCount: String? = null,

    var multiSectionCellType: CellType = MultiSectionCellType.NOT_DEFINED,
    // 탑 컨텐츠 제목
    var titleList: List<TitleModel> = emptyList(),
    // 탑 컨텐츠 리스트
    var cellList: List<CellModel> = emptyList(),
    var topButtonList: List<TopButtonModel>? = null,
    var gameCount: Int? = null,
    var bgImageLandscape: String? = null,
    var bgImagePortrait: String? = null,
    var logoImg: String? = null,
    var viewMoreActionButtonText: String? = null
) : Parcelable {
    /**
     * Starts from the all-default primary constructor, then overwrites each field from the parcel.
     */
    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pageCount)
        dest.writeString(count)
        dest.writeString(totalCount)
        // The cell type travels as its getType() string and is rebuilt on read by
        // MultiSectionCellType.findByType, so only what that string carries survives the parcel.
        dest.writeString(with(CellType) { multiSectionCellType.getType() })
        dest.writeTypedList(titleList)
        dest.writeTypedList(cellList)
        dest.writeTypedList(topButtonList)
        // A null gameCount is written as 0, so after a round trip it reads back as 0 rather than
        // null.
        dest.writeInt(gameCount ?: 0)
        dest.writeString(bgImageLandscape)
        dest.writeString(bgImagePortrait)
        dest.writeString(logoImg)
        dest.writeString(viewMoreActionButtonText)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun readFromParcel(source: Parcel?) {
        pageCount = source?.readString()
        count = source?.readString()
        totalCount = source?.readString()
        multiSectionCellType = MultiSectionCellType.findByType(source?.readString().orEmpty())
        titleList = source?.createTypedArrayList(TitleModel.CREATOR).orEmpty()
        cellList = source?.createTypedArrayList(CellModel.CREATOR).orEmpty()
        // orEmpty turns a null list into an empty one, so a null topButtonList comes back as an
        // empty list rather than null.
        topButtonList = source?.createTypedArrayList(TopButtonModel.CREATOR).orEmpty()
        // When source is null, gameCount and the strings below stay null, while the lists above
        // become empty.
        gameCount  = source?.readInt()
        bgImageLandscape  = source?.readString()
        bgImagePortrait  = source?.readString()
        logoImg  = source?.readString()
        viewMoreActionButtonText  = source?.readString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CellTopModel> = object : Parcelable.Creator<CellTopModel> {
            override fun createFromParcel(source: Parcel): CellTopModel {
                return CellTopModel(source)
            }

            override fun newArray(size: Int): Array<CellTopModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
