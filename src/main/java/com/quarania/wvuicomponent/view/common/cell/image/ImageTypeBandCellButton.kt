/*
 * Picks which band cell button to draw from the multi-section cell type and passes every other
 * argument through in the same order. Only the image box and anime box band types draw anything.
 */
package com.quarania.wvuicomponent.view.common.cell.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.util.WDSWindowSizeClass

/**
 * Callers that need to move focus to this cell must pass their own FocusRequester.
 */
@Composable
fun ImageTypeBandCellButton(
    windowSizeClass: WDSWindowSizeClass,
    multiSectionCellType: MultiSectionCellType,
    focusRequester: FocusRequester = FocusRequester(),
    domainType: DomainType = DomainType.RELEASE,
    model: CellModel,
    modifier: Modifier = Modifier,
    actionInteractor: ActionInteractor,
) {
    // Any other cell type reaches the empty else branch, so nothing is drawn for it.
    when (multiSectionCellType) {
        MultiSectionCellType.IMAGE_BOX_BAND -> {
            ImageBoxBandCellButton(windowSizeClass, focusRequester, domainType, model, modifier, actionInteractor)
        }
        MultiSectionCellType.ANIME_BOX_BAND -> {
            AnimeBoxBandCellButton(windowSizeClass, focusRequester, domainType, model, modifier, actionInteractor)
        }
        else -> {}
    }
}
