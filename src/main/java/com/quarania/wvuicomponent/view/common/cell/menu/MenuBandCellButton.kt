/*
 * Picks a layout for a menu band cell from the window size class's device type. Only device type 0
 * composes anything, through MenuBandCellButtonForMobile.
 */
package com.quarania.wvuicomponent.view.common.cell.menu

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.font.FontFamily

import com.quarania.wvbusiness.definition.celltype.CellTypeTitleMaxLines
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.util.WDSWindowSizeClass

/**
 * Modifier, font family, title line limits, model and interactor are handed unchanged to the
 * mobile layout.
 */
@Composable
fun MenuBandCellButton(
    modifier: Modifier = Modifier,
    windowSizeClass : WDSWindowSizeClass,
    requester: FocusRequester = FocusRequester(),
    family: FontFamily? = null,
    titleMaxLines : CellTypeTitleMaxLines,
    model : CellModel,
    actionInteractor: ActionInteractor,
) {
    // only the mobile device type (0) has a layout
    when(windowSizeClass.deviceType){
        // For any other deviceType the else branch emits nothing, so no cell appears at all.
        0 -> MenuBandCellButtonForMobile(
            modifier = modifier,
            family = family,
            titleMaxLines = titleMaxLines,
            model = model,
            actionInteractor = actionInteractor
        )
        else -> {}
    }
}
