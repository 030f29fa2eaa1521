/*
 * Describes one list section: paging counts held as strings, a cell type, and nullable lists of
 * titles, cells and top buttons, with JSON keys mapped by SerializedName.
 */
package kr.co.garmelix.pooq.remote.model

import com.google.gson.annotations.SerializedName

data class CellTopListDto(
    @SerializedName("pagecount")
    val pageCount: String,
    val count: String,
    @SerializedName("totalcount")
    val totalCount: String,
    @SerializedName("cell_type")
    val cellType: String,
    @SerializedName("title_list")
    var titleList: List<TitleListDto>? = null,
    @SerializedName("celllist")
    var cellList: List<CellListDto>? = null,
    @SerializedName("topbuttonlist")
    var topButtonList: List<TopButtonListDto>? = null
)
