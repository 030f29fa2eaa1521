/*
 * Layout helpers for special bands: spacing that centers a non-scrolling anime box band on mobile,
 * the rule for splitting it into two rows, and pairing cells into two-item columns.
 */
package com.quarania.catalog.utils

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.isMobile

internal fun MultiSectionCellType.getHorizontalArrangementForSpecialBand(
    windowSizeClass: WDSWindowSizeClass,
    canScroll: Boolean
): Arrangement.Horizontal {
    return if (this == MultiSectionCellType.ANIME_BOX_BAND &&
        windowSizeClass.isMobile() &&
        !canScroll
    ) {
        Arrangement.spacedBy(
            PADDING_FOR_SPECIAL_BAND_CELL.dp,
            Alignment.CenterHorizontally
        )
    } else {
        Arrangement.spacedBy(PADDING_FOR_SPECIAL_BAND_CELL.dp)
    }
}

internal fun shouldUseDoubleLineAnimeBoxBand(
    windowSizeClass: WDSWindowSizeClass,
    itemCount: Int,
    uiType: MultiSectionCellType
): Boolean {
    if (uiType != MultiSectionCellType.ANIME_BOX_BAND) {
        return false
    }

    // Odd counts never split, so 9 items stay on one line, while 8 items split on mobile but not
    // on tablet, which needs 10.
    if (itemCount % 2 != 0) {
        return false
    }

    return if (windowSizeClass.isMobile()) {
        itemCount >= SPECIAL_BAND_DOUBLE_LINE_THRESHOLD_MOBILE
    } else {
        itemCount >= SPECIAL_BAND_DOUBLE_LINE_THRESHOLD_TABLET
    }
}

internal fun List<CellModel>.toVerticalPairColumnList(
): List<List<CellModel>> {
    // Half rounds up so the first row takes the extra cell, and index i pairs with i+half: 5 cells
    // give [[0,3],[1,4],[2]].
    val half = (this.size + 1) / 2

    val firstList = this.take(half)
    val secondList = this.drop(half)

    return firstList.mapIndexed { index, cellModel ->
        listOfNotNull(cellModel, secondList.getOrNull(index))
    }
}
