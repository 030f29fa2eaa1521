/*
 * Two content cell categories, identified only by name and ordinal.
 */
package com.quarania.wvbusiness.definition.celltype

enum class ContentCellCategory {
    CONTENT_CELL_TYPE_EPISODE,
    CONTENT_CELL_TYPE_INVISIBLE
}
