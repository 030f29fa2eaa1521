/*
 * Chooses a layout for the exit-style text button from the window size class and passes every
 * argument unchanged to QuaraniaOnExitButtonForMobile.
 */
package com.quarania.wvuicomponent.view.common.cell.textbutton

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import com.quarania.wvbusiness.domain.model.multisection.MultiSectionModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.util.WDSWindowSizeClass

@Composable
fun QuaraniaOnExitButton(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    model: MultiSectionModel,
    family: FontFamily? = null,
    actionInteractor: ActionInteractor,
) {
    with(windowSizeClass) {
        // Only device type 0 has a layout; other device types render nothing
        if (deviceType == 0) {
            // The caller's modifier comes before the mobile layout's own background and padding,
            // so any size or padding it sets lies outside the dark panel.
            QuaraniaOnExitButtonForMobile(
                modifier = modifier,
                model = model,
                family = family,
                actionInteractor = actionInteractor,
            )
        }
    }
}
