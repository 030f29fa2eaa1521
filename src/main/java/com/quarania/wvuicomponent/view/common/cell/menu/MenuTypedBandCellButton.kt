/*
 * Renders a menu band cell only when cellType is one of the seven MENU_BAND values. It passes the
 * caller's layout, focus, font, model and interactor on to MenuBandCellButton, along with the
 * title line limit held by the cell type.
 */
package com.quarania.wvuicomponent.view.common.cell.menu

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.font.FontFamily
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.util.WDSWindowSizeClass

/**
 * When requester is omitted, every call builds a new FocusRequester, because the default is not
 * remembered across recompositions.
 */
@Composable
internal fun MenuTypedBandCellButton(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    cellType: MultiSectionCellType,
    requester: FocusRequester = FocusRequester(),
    family: FontFamily? = null,
    model: CellModel,
    actionInteractor: ActionInteractor
) {
    // Any other cell type, for example a non-menu value, composes nothing and raises no error.
    if (cellType == MultiSectionCellType.MENU_BAND_1 || cellType == MultiSectionCellType.MENU_BAND_2 ||
        cellType == MultiSectionCellType.MENU_BAND_3 || cellType == MultiSectionCellType.MENU_BAND_4 ||
        cellType == MultiSectionCellType.MENU_BAND_5 || cellType == MultiSectionCellType.MENU_BAND_6 ||
        cellType == MultiSectionCellType.MENU_BAND_7) {
        // Arguments are positional, so their order must match MenuBandCellButton's parameter
        // order.
        MenuBandCellButton(
            modifier, windowSizeClass, requester, family, cellType.titleMaxLines, model, actionInteractor
        )
    }
}
