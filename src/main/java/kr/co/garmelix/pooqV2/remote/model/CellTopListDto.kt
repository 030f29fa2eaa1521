/*
 * Models one paged list response: the page, count and total values as strings, a cell type, and
 * optional title, cell and top-button lists. SerializedName maps the JSON keys to these property
 * names.
 */
package kr.co.garmelix.pooqV2.remote.model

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
    var topButtonList : List<TopButtonListDto>? = null
)
