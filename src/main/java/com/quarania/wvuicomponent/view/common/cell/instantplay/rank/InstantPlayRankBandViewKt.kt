/*
 * Picks a compact or wider layout for an instant-play rank band from the window width class,
 * passing the cells, domain type, content slot and both callbacks to the chosen variant. A
 * disposal effect reports a cleared playable state through onPlayableChanged when the band leaves
 * composition.
 */
package com.quarania.wvuicomponent.view.common.cell.instantplay.rank

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.WDSWindowWidthSizeClass

@Composable
fun InstantPlayRankBandView(
    windowSizeClass: WDSWindowSizeClass,
    type: DomainType = DomainType.RELEASE,
    rank: Int,
    cells: List<CellModel> = emptyList(),
    padding: Dp = 0.dp,
    showRank: Boolean,
    showTitle: Boolean,
    showPlayable : Boolean = false,
    content: @Composable BoxScope.() -> Unit = {},
    onMoveToDetail: (CellModel, EventModel) -> Unit,
    onPlayableChanged: (Boolean, Int, CellModel?) -> Unit
) {
    // Clear the playable state when this band leaves the composition
    DisposableEffect(Unit) {
        onDispose {
            // Reports false, index -1 and a null cell. Keyed on Unit, the effect is set up once
            // and is not restarted when parameters change on recomposition.
            onPlayableChanged.invoke(false, -1, null)
        }
    }

    // Only the Compact width class gets the compact variant; every other width class falls through
    // to the tablet variant.
    if (windowSizeClass.widthSizeClass == WDSWindowWidthSizeClass.Compact) {
        // Only this variant receives rank, as currentSelectedIndex, and the horizontal padding.
        InstantPlayRankBandViewInCompact(
            windowSizeClass = windowSizeClass,
            type = type,
            currentSelectedIndex = rank,
            cellModelList = cells,
            horizontalPaddingDp = padding,
            isLoadingToPlayInstantVideoView = showRank,
            isAbleToPlayInstantVideoView = showTitle,
            isInstantVideoViewVisible = showPlayable,
            instantVideoView = content,
            onMoveToDetail = onMoveToDetail,
            onPlayableChanged = onPlayableChanged
        )
    } else {
        // Here showRank, showTitle and showPlayable feed isFocused, isWatched and isLoading
        // respectively.
        InstantPlayRankBandViewInTablet(
            windowSizeClass = windowSizeClass,
            type = type,
            list = cells,
            isFocused = showRank,
            isWatched = showTitle,
            isLoading = showPlayable,
            overlaidView = content,
            onMoveToDetail = onMoveToDetail,
            onPlayableChanged = onPlayableChanged,
        )
    }
}
