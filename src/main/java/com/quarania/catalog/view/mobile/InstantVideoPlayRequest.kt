/*
 * Sends a play or stop intent for this cell's instant video. Nothing happens unless the item is
 * playable inline and the forced ad index is -1. Then the stored cell model is sent as PlayVideo,
 * and Stop is sent when that call returns null or no cell model is stored.
 */
package com.quarania.catalog.view.mobile

import androidx.compose.runtime.MutableState
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.common.CellModel

/**
 * 요청 비디오 재생
 */
class InstantVideoPlayRequest(
    private val isPlayableInLazyColumnState: MutableState<Boolean>,
    private val forceAdPlayableItemIndexState: MutableState<Int>,
    private val cellModelToPlayState: MutableState<CellModel?>,
    private val instantVideoViewModel: InstantVideoViewModel,
    private val multiSectionCellType: MultiSectionCellType,
) {
    suspend fun invoke() {
        val playable = isPlayableInLazyColumnState.value
                && forceAdPlayableItemIndexState.value == -1
        if (!playable) return
        cellModelToPlayState.value?.let {
            instantVideoViewModel.sendIntent(
                InstantVideoViewIntent.PlayVideo(
                    multiSectionCellType = multiSectionCellType,
                    cellModel = it
                )
            ).run {
                // A null result from the PlayVideo intent is treated as playback not starting, so
                // Stop is sent.
                if (this == null) {
                    instantVideoViewModel.sendIntent(InstantVideoViewIntent.Stop)
                }
            }
        } ?: run {
            instantVideoViewModel.sendIntent(InstantVideoViewIntent.Stop)
        }
    }
}
