/*
 * Picks a layout for a multi-section text-button cell from the window size class, and passes the
 * model, font family and click handler on to the mobile variant.
 */
package com.quarania.wvuicomponent.view.common.cell.textbutton

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily

import com.quarania.wvbusiness.domain.model.multisection.MultiSectionModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.util.WDSWindowSizeClass

@Composable
fun TextButtonBandCellButton(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    model: MultiSectionModel,
    family: FontFamily? = null,
    actionInteractor: ActionInteractor
) {
    // Only a device type of 0 gets a layout; every other value composes nothing.
    when (windowSizeClass.deviceType) {
        // mobile device type
        0 -> {
            TextButtonBandCellButtonForMobile(
                modifier = modifier,
                model = model,
                family = family,
                actionInteractor = actionInteractor
            )
        }
        else -> {}
    }
}
