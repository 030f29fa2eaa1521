/*
 * Picks the composable for a multi-section cell type. Each of the seven text band types is drawn
 * by TextBandCellButton, which also receives that type's title line limit. Any other type composes
 * nothing.
 */
package com.quarania.wvuicomponent.view.common.cell.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.font.FontFamily

import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.definition.ActionInteractor

@Composable
fun TextTypeBandCellButton(
    modifier: Modifier = Modifier,
    cellType: MultiSectionCellType,
    requester: FocusRequester = FocusRequester(),
    family: FontFamily? = null,
    model: CellModel,
    actionInteractor: ActionInteractor
) {
    when (cellType) {
        MultiSectionCellType.TEXT_BAND_1, MultiSectionCellType.TEXT_BAND_2, MultiSectionCellType.TEXT_BAND_3, MultiSectionCellType.TEXT_BAND_4,
        MultiSectionCellType.TEXT_BAND_5, MultiSectionCellType.TEXT_BAND_6, MultiSectionCellType.TEXT_BAND_7 -> {
            // The modifier, focus requester, font family and model are passed through unchanged,
            // so only titleMaxLines differs between the band types.
            TextBandCellButton(
                modifier = modifier,
                focusRequester = requester,
                fontFamily = family,
                model = model,
                titleMaxLines = cellType.titleMaxLines,
                actionInteractor = actionInteractor
            )
        }

        else -> {

        }
    }

}
