/*
 * Builds the item-content lambda for one index of a highlight band row: it looks up the cell at
 * that index in model.cellList and renders it as a portrait band cell of fixed width. The caller
 * gives the band width as a Float that is read as dp, and passes the returned LazyItemScope lambda
 * to a lazy list. Any action on a cell is reported through onClickInnerBand with that cell.
 */
package com.quarania.wvuicomponent.view.common.cell.highlight

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.CellTopModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.ActionType
import com.quarania.wvuicomponent.definition.PortraitBandFixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.view.common.cell.portrait.PortraitBandCellButtonForMobile

/**
 * The lambda must only be called with indices in 0..cellList.lastIndex, since the list lookup
 * throws for any other index. The cell is remembered per list instance and index, so it is read
 * again only when either one changes.
 */
internal fun highlightBandContentsRowItemContent(
    calculatedBandWidth: Float,
    domainType: DomainType,
    model: CellTopModel,
    onClickInnerBand: (CellModel) -> Unit,
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    val cell = remember(model.cellList, index) { model.cellList[index] }

    key(index, cell.contentId) {
        // The key on index and contentId gives the cell a new composition identity when different
        // content arrives at the same index. This keeps state remembered inside the cell from
        // carrying over. The width is taken as given; for example, 120f becomes 120.dp.
        PortraitBandCellButtonForMobile(
            modifier = Modifier.width(calculatedBandWidth.dp),
            type = domainType,
            titleMaxLines = MultiSectionCellType.PORTRAIT_BAND_1.titleMaxLines,
            size = PortraitBandFixedThumbnailImageSizeInMobile(),
            option = ImageConvertOption.RESIZE,
            model = cell,
            actionInteractor = object : ActionInteractor {
                // Every action type is handled the same way: the type is ignored and the captured
                // cell is passed to the callback.
                override fun action(actionType: ActionType) {
                    onClickInnerBand(cell)
                }
            }
        )

        // Trailing space after the last cell of the row
        if (index == model.cellList.lastIndex) {
            // With three cells, only index 2 adds this 8 dp gap. With an empty list, lastIndex is
            // -1 and no gap is added.
            Spacer(modifier = Modifier.width(8.dp))
        }
    }
}
