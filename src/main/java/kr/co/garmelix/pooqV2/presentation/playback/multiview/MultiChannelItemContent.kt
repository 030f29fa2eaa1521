/*
 * Renders one entry of the multi-view channel selection list. The class holds the channel list, a
 * snapshot of the UI state, the cell width, the window size class and the domain type. Item picks
 * the channel at the given index, decides whether it is the main channel, already selected or
 * unselected, and draws a fixed-width MultiViewSelectionChannelCell. Clicks on that cell go
 * through ChannelClickInteractor to MultiViewActions.onChannelClick. Because the state is a
 * snapshot passed in at construction, a changed selection shows only when a new instance is built
 * with the new state.
 */
package kr.co.garmelix.pooqV2.presentation.playback.multiview

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.view.common.cell.multiview.MultiViewSelectionChannelCell
import com.quarania.wvuicomponent.view.common.cell.multiview.MultiViewSelectionChannelCellState
import com.quarania.wvuicomponent.view.common.cell.multiview.MultiViewSelectionChannelState

/**
 * 멀티뷰 채널 목록 셀 콘텐츠를 Compose Item으로 구성한다.
 */
class MultiChannelItemContent(
    private val channels: List<MultiViewChannel>,
    private val uiState: MultiViewUiState,
    private val cellWidth: Dp,
    private val windowSizeClass: WDSWindowSizeClass,
    private val domainType: DomainType,
    private val actions: MultiViewActions
) {

    @Composable
    fun Item(scope: LazyItemScope, index: Int) {
        // index must lie within channels, otherwise the lookup throws.
        val channel = channels[index]
        // The main-channel check comes first, so a main id that is also in selectedChannelIds
        // still shows as MAIN; with main A and selection {A, B}, A is MAIN, B is SELECTED and
        // every other channel is UNSELECTED.
        val selectionState = when {
            channel.channelId == uiState.mainChannelId -> MultiViewSelectionChannelState.MAIN
            uiState.selectedChannelIds.contains(channel.channelId) -> MultiViewSelectionChannelState.SELECTED
            else -> MultiViewSelectionChannelState.UNSELECTED
        }

        // The cell width comes from the caller and is not measured here, and the name comes from
        // the channel's model.
        MultiViewSelectionChannelCell(
                model = channel.model,
                state = MultiViewSelectionChannelCellState(
                    selection = selectionState
                ),
                windowSizeClass = windowSizeClass,
                modifier = Modifier.width(cellWidth),
                domainType = domainType,
            actionInteractor = ChannelClickInteractor(
                    actions = actions,
                    channel = channel
                )
        )
    }
}
