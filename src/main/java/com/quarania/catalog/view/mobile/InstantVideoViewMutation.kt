/*
 * Either hides an instant video view or shows it with a given cell type.
 */
package com.quarania.catalog.view.mobile

import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType

sealed class InstantVideoViewMutation {
    data object Invisible : InstantVideoViewMutation()

    /**
     * Only this state carries data: the cell type to show.
     */
    data class Visible(
        val multiSectionCellType: MultiSectionCellType
    ) : InstantVideoViewMutation()
}
