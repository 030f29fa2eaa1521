package com.quarania.wvuicomponent.view.common.cell.highlight

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.CellTopModel
import com.quarania.wvuicomponent.view.common.cell.portrait.PortraitBandCellButtonForMobile

private class HighlightBandContentsRowItem(
    calculatedBandWidth: Float,
    domainType: DomainType,
    model: CellTopModel,
) {

    val domainType = domainType
    val calculatedBandWidth = calculatedBandWidth
    val model = model

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // Every cell gets the same fixed width whatever the index, e.g. a calculatedBandWidth of
        // 120f gives 120.dp.
        PortraitBandCellButtonForMobile(
            modifier = Modifier.width(calculatedBandWidth.dp),
            domainType = domainType,
            itemType = MultiSectionCellType.PORTRAIT_BAND_1.titleMaxLines,
            cellModel = CellModel(),
            item = {}
        )
        // Trailing space after the last cell in the row
        if (index == model.cellList.lastIndex) {
            // Only the last index gets this spacer; with an empty cellList, lastIndex is -1, so no
            // index ever matches.
            Spacer(modifier = Modifier.width(8.dp))
        }
    }
}
