/*
 * Two search cell categories, identified only by name and ordinal.
 */
package com.quarania.wvbusiness.definition.celltype

enum class SearchCellCategory {
    SEARCH_CELL_TYPE_POPULAR,
    SEARCH_CELL_TYPE_INVISIBLE
}
