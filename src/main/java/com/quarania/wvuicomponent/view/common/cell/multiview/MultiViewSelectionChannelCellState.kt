/*
 * Immutable UI state for a multi-view channel cell: its selection role and a loading flag.
 */
package com.quarania.wvuicomponent.view.common.cell.multiview

import androidx.compose.runtime.Immutable

@Immutable
data class MultiViewSelectionChannelCellState(
    val selection: MultiViewSelectionChannelState = MultiViewSelectionChannelState.UNSELECTED,
    val isLoading: Boolean = false,
)
