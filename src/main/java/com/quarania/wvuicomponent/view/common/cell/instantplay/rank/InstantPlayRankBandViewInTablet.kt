/*
 * Renders the tablet rank band by passing every argument straight to
 * InstantPlayRankBandHorizontalPager. Its defaults let callers omit the type (RELEASE), the cell
 * list (empty), loading (false) and the overlay (empty).
 */
package com.quarania.wvuicomponent.view.common.cell.instantplay.rank

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvuicomponent.util.WDSWindowSizeClass

@Composable
fun InstantPlayRankBandViewInTablet(
    windowSizeClass: WDSWindowSizeClass,
    type: DomainType = DomainType.RELEASE,
    list: List<CellModel> = emptyList(),
    isFocused: Boolean,
    isWatched: Boolean,
    isLoading: Boolean = false,
    overlaidView: @Composable BoxScope.() -> Unit = {},
    onMoveToDetail: (CellModel, EventModel) -> Unit,
    onPlayableChanged: (Boolean, Int, CellModel?) -> Unit,
) {
    // The arguments are positional, so they must stay in the order of the pager's parameters.
    InstantPlayRankBandHorizontalPager(
        windowSizeClass,
        type,
        list,
        isFocused,
        isWatched,
        isLoading,
        overlaidView,
        onMoveToDetail,
        onPlayableChanged
    )
}
