package com.quarania.wvbusiness.definition.celltype

/**
 * The cell type of a content band (the episode list of a detail page); any other string is not
 * shown.
 */
enum class ContentCellType(
    val type: String,
    val category: ContentCellCategory,
    maxLines: Int,
) : CellType {
    EPISODE_CELL("episode", ContentCellCategory.CONTENT_CELL_TYPE_EPISODE, 2),
    INVISIBLE_CELL("", ContentCellCategory.CONTENT_CELL_TYPE_INVISIBLE, 1);

    // The title's line limit; the rows below it keep one line (BandCellTitleColumnView).
    val titleMaxLines: CellTypeTitleMaxLines = CellTypeTitleMaxLines(listOf(maxLines))

    companion object {
        fun findByType(type: String): ContentCellType =
            entries.firstOrNull { it.type.equals(type, ignoreCase = true) } ?: INVISIBLE_CELL
    }
}
