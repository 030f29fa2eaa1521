package com.quarania.wvbusiness.definition.celltype

/**
 * The cell type of a search band: "band_99" is the popular list; any other string is not shown.
 */
enum class SearchCellType(
    val type: String,
    val category: SearchCellCategory,
    maxLines: Int,
) : CellType {
    POPULAR_CELL("band_99", SearchCellCategory.SEARCH_CELL_TYPE_POPULAR, 1),
    INVISIBLE_CELL("", SearchCellCategory.SEARCH_CELL_TYPE_INVISIBLE, 1);

    // The title's line limit; the rows below it keep one line (BandCellTitleColumnView).
    val titleMaxLines: CellTypeTitleMaxLines = CellTypeTitleMaxLines(listOf(maxLines))

    companion object {
        fun findByType(type: String): SearchCellType =
            entries.firstOrNull { it.type.equals(type, ignoreCase = true) } ?: INVISIBLE_CELL
    }
}
