/*
 * Holds one immutable snapshot of an instant video view; by default it is hidden, not loading, has
 * no cell type chosen to play, and is Idle.
 */
package com.quarania.catalog.view.mobile

import androidx.compose.runtime.Stable
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.common.CellModel

@Stable
data class InstantVideoViewState(
    val isLoading: Boolean = false,
    val isVisible: Boolean = false,
    val isAutoPlayable: Boolean = false,
    val isAdAutoStartEnabled: Boolean = true,
    val isWifiAvailable: Boolean = true,
    val externalTopComponentOffsetY: Int = 0,
    val multiSectionCellTypeToPlay: MultiSectionCellType = MultiSectionCellType.NOT_DEFINED,
    val cellModelToPlay: CellModel = CellModel(),
    val playState: InstantPlayState = InstantPlayState.Idle,
)
