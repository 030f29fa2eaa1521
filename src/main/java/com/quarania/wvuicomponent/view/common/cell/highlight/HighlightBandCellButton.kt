/*
 * Renders a highlight band cell by choosing a layout from the window size class's device type.
 * Only device type 0 draws anything: every argument is handed to HighlightBandCellButtonForMobile.
 * Any other device type takes the empty branch, so nothing is drawn and neither click callback is
 * ever attached.
 */
package com.quarania.wvuicomponent.view.common.cell.highlight

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.CellTopModel
import com.quarania.wvuicomponent.util.WDSWindowSizeClass

@Composable
fun HighlightBandCellButton(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    fontFamily: FontFamily? = null,
    cellTopModel: CellTopModel,
    domainType: DomainType = DomainType.RELEASE,
    diminish: Boolean,
    isEnabled: Boolean = true,
    onClickInnerBand: (CellModel) -> Unit,
    onClick: () -> Unit = {},
) {
    when(windowSizeClass.deviceType) {
        // 0: mobile device
        0 -> {
            // The first six arguments are positional, so they must follow the mobile composable's
            // parameter order. Here fontFamily comes after diminish, not in the order of this
            // function's own signature.
            HighlightBandCellButtonForMobile(
                modifier,
                windowSizeClass,
                cellTopModel,
                diminish,
                fontFamily,
                domainType,
                isEnabled = isEnabled,
                onClickInnerBand = onClickInnerBand,
                onClick = onClick
            )
        }
        else -> {

        }
    }

}
