/*
 * Enumerates twenty multi-section cell categories with no assigned values, so anything relying on
 * ordinals or declaration order shifts if constants are inserted or reordered.
 */
package com.quarania.wvbusiness.definition.celltype

enum class MultiSectionCellCategory {
    CELL_TYPE_LANDSCAPE,
    CELL_TYPE_PORTRAIT,
    CELL_TYPE_RANKING,
    CELL_TYPE_INSTANT_PLAY,
    CELL_TYPE_BANNER,
    CELL_TYPE_CIRCLE,
    CELL_TYPE_TEXT,
    CELL_TYPE_MENU,
    CELL_TYPE_CATEGORY,
    CELL_TYPE_BASEBALL,
    CELL_TYPE_GROUP_EDITOR_PICK,
    CELL_TYPE_MY_VIEW,
    CELL_TYPE_TEXT_BUTTON,
    CELL_TYPE_USER_INFO,
    CELL_TYPE_HIGHLIGHT,
    CELL_TYPE_FOOTER,
    CELL_TYPE_BLANK,
    CELL_TYPE_FOOTER_MOVIE,
    CELL_TYPE_IMAGE,
    CELL_TYPE_ETC
}
