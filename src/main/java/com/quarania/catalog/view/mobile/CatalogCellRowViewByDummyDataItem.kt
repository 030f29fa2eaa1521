/*
 * Renders one placeholder band cell in a lazy list row, filled with an empty CellModel and a dummy
 * action interactor, so the row shows its layout before real data exists. Callers invoke it once
 * for each index from 0 to dummyItemSize - 1.
 */
package com.quarania.catalog.view.mobile

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.view.common.cell.BandCellButton

@Composable
internal fun LazyItemScope.CatalogCellRowViewByDummyDataItem(
    index: Int,
    horizontalPaddingDp: Float,
    dummyItemSize: Int,
    calculatedBandWidth: Float,
    windowSizeClass: WDSWindowSizeClass,
    uiType: MultiSectionCellType,
    domainType: DomainType
) {
    // Keys the composition by position. With dummyItemSize 3 and padding 16, index 0 gets start
    // 16, index 2 gets end 16 and index 1 gets none; a single item gets both.
    key(index) {
        BandCellButton(
            modifier = Modifier
                .padding(
                    start = if (index == 0) horizontalPaddingDp.dp else 0.dp,
                    end = if (index == dummyItemSize - 1) horizontalPaddingDp.dp else 0.dp
                )
                .width(calculatedBandWidth.dp),
            windowSizeClass = windowSizeClass,
            cellType = uiType,
            domainType = domainType,
            model = CellModel(),
            actionInteractor = CatalogCellRowViewDummyActionInteractor(),
        )
    }
}
