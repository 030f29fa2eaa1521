/*
 * Groups CellItemModel entries under one cellType, with count and pagecount kept as strings.
 */
package com.quarania.domain.model.cellitem

data class CellTopListModel(
    var cellType: String = "",
    var cellList: List<CellItemModel> = emptyList(),
    var count: String = "",
    var pagecount: String = ""
)
