/*
 * Sends a play or stop intent to the instant video view model, depending on which cell is set to
 * play.
 */
package com.quarania.catalog.view.mobile

import androidx.compose.runtime.MutableState

import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.common.CellModel

private fun playOrStopInstantVideo(
    isPlayableInLazyColumn: MutableState<Boolean>,
    forceAdPlayableItemIndex: MutableState<Int>,
    cellModelToPlayInstantVideo: MutableState<CellModel?>,
    instantVideoViewModel: InstantVideoViewModel,
    multiSectionCellType: MultiSectionCellType
) {
    // Nothing is sent unless playback is allowed and intValue of forceAdPlayableItemIndex is -1.
    if (isPlayableInLazyColumn.value &&
        intValue(forceAdPlayableItemIndex) == -1
    ) {
        cellModelToPlayInstantVideo.value?.let {
            instantVideoViewModel.sendIntent(
                InstantVideoViewIntent.PlayVideo(
                    multiSectionCellType,
                    it
                )
            )
        } ?: run {
            // No cell is chosen, so playback is told to stop.
            instantVideoViewModel.sendIntent(InstantVideoViewIntent.Stop)
        }
    }
}
