/*
 * Picks the band cell composable that matches a multi-section cell type. Only HIGHLIGHT_BAND draws
 * anything: every argument goes on unchanged to HighlightBandCellButton, which then picks a layout
 * by device type. Any other cell type draws nothing here.
 */
package com.quarania.wvuicomponent.view.common.cell.highlight

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.CellTopModel
import com.quarania.wvuicomponent.util.WDSWindowSizeClass

@Composable
fun HighlightTypedBandCellButton(
    modifier: Modifier = Modifier,
    cellType: MultiSectionCellType,
    windowSizeClass: WDSWindowSizeClass,
    fontFamily: FontFamily? = null,
    cellTopModel: CellTopModel,
    domainType: DomainType = DomainType.RELEASE,
    isEnabled: Boolean,
    diminish: Boolean,
    onClickInnerBand: (CellModel) -> Unit,
    onClick: () -> Unit = {}
) {
    when(cellType) {
        MultiSectionCellType.HIGHLIGHT_BAND -> {
            // The arguments are positional and match HighlightBandCellButton's parameter order
            // exactly. If either signature is reordered, values of the same type, such as diminish
            // and isEnabled, would be swapped without any error. isEnabled is required here,
            // although the callee gives it a default of true.
            HighlightBandCellButton(modifier, windowSizeClass, fontFamily, cellTopModel, domainType, diminish, isEnabled, onClickInnerBand, onClick)
        }
        else -> {}

    }

}
