/*
 * Maps a blank band cell type to a fixed-height spacer: BLANK_10_BAND gives 10 dp and
 * BLANK_70_BAND gives 70 dp.
 */
package com.quarania.wvuicomponent.view.common.cell.blank

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType.BLANK_10_BAND
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType.BLANK_70_BAND

@Composable
fun BlankTypedBandCellButton(
    cellType: MultiSectionCellType,
) {
    // Any other cell type draws nothing, so the slot takes no height at all.
    when (cellType) {
        BLANK_10_BAND -> {
            BlankBandCellButton(bandHeight = 10.dp)
        }
        BLANK_70_BAND -> {
            BlankBandCellButton(bandHeight = 70.dp)
        }
        else -> {}
    }
}
