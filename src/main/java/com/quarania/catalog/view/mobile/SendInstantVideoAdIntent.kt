/*
 * Chooses which ad intent to send for a cell, and a pending forced ad takes precedence over the
 * normal play path.
 */
package com.quarania.catalog.view.mobile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.quarania.wvadplayer.AdSession
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType

internal suspend fun sendInstantVideoAdIntent(
    instantVideoViewModel: InstantVideoViewModel,
    multiSectionCellType: MultiSectionCellType,
    activeInstantPlayableItemIndex: Int?,
    index: Int,
    forceAdPlayableItemIndex: MutableState<Int>,
    adSession: MutableState<AdSession>,
    instantVideoViewState: State<InstantVideoViewState>,
) {
    // Any forced-ad index other than -1 sends ForcePlayAd whatever the index, and the active-item
    // checks are skipped.
    if (forceAdPlayableItemIndex.value != -1) {
        instantVideoViewModel.sendIntent(
            InstantVideoViewIntent.ForcePlayAd(
                multiSectionCellType,
                adSession.value,
            ),
        )
    } else {
        // Only the cell matching the active index sends PrepareAndPlayAd. With active 2, index 2
        // plays, while index 3 or a null active index sends nothing.
        if (activeInstantPlayableItemIndex != null) {
            if (activeInstantPlayableItemIndex == index) {
                instantVideoViewModel.sendIntent(
                    InstantVideoViewIntent.PrepareAndPlayAd(
                        instantVideoViewState.value.isAdAutoStartEnabled,
                        multiSectionCellType,
                        adSession.value,
                    ),
                )
            }
        }
    }
}
