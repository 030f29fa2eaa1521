/*
 * Wraps a cell list with its type, subtype, version and generation-time strings.
 */
package com.quarania.domain.model.cellitem

data class CellItemListModel(
    var cellTopListModel: CellTopListModel = CellTopListModel(),
    var genTime: String = "",
    var subType: String = "",
    var type: String = "",
    var version: String = ""
)
