/*
 * Wraps a text band button in an 8dp rounded card, passing on the cell model, font and action
 * handler and taking the title line limit from the cell type.
 */
package com.quarania.wvuicomponent.view.common.cell.recommend

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.view.common.cell.text.TextBandCellButton

@Composable
fun RecommendKeywordBandCellButton(
    modifier: Modifier = Modifier,
    cellType: MultiSectionCellType,
    requester: FocusRequester = FocusRequester(),
    model: CellModel,
    family: FontFamily? = null,
    actionInteractor: ActionInteractor
) {
    // Only the card's shape is set here; the caller's modifier goes to the inner button instead.
    Card(
        shape = RoundedCornerShape(8.dp)
    ) {
        // The given requester is attached to the inner button, so a caller holding that requester
        // can move focus onto this cell.
        TextBandCellButton(
            modifier.focusRequester(requester),
            model = model,
            fontFamily = family,
            titleMaxLines = cellType.titleMaxLines,
            actionInteractor = actionInteractor,
        )
    }
}
