/*
 * Builds item content for a placeholder row. Each index renders a portrait band cell of the given
 * width from an empty CellModel, with an action that does nothing. It has the same LazyItemScope
 * lambda shape as the contents-row builder. It reads the model only to decide where the trailing
 * spacer goes.
 */
package com.quarania.wvuicomponent.view.common.cell.highlight

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.CellTopModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.view.common.cell.portrait.PortraitBandCellButtonForMobile

/**
 * No cell is looked up here, so any index can be rendered, regardless of how many cells the model
 * holds.
 */
internal fun highlightBandEmptyItemContent(
    calculatedBandWidth: Float,
    model: CellTopModel,
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    key(index) {
        // Placeholder cell with an empty model and no action
        PortraitBandCellButtonForMobile(
            modifier = Modifier.width(calculatedBandWidth.dp),
            titleMaxLines = MultiSectionCellType.PORTRAIT_BAND_1.titleMaxLines,
            model = CellModel(),
            actionInteractor = object : ActionInteractor {
                // Actions on placeholder cells are ignored for every action type.
                override fun action(actionType: ActionType) {}
            },
        )

        // The spacer goes after the index equal to model.cellList.lastIndex, not after the last
        // placeholder drawn. For example, with 4 cells it comes after index 3, and with an empty
        // cellList no spacer is added.
        if (index == model.cellList.lastIndex) {
            Spacer(modifier = Modifier.width(8.dp))
        }
    }
}
