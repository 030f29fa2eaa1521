/*
 * Decides whether this list item may auto-play inline and stores the answer in
 * isPlayableInLazyColumnState, which InstantVideoPlayRequest reads as its first condition.
 */
package com.quarania.catalog.view.mobile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvuicomponent.util.isMobile
import com.quarania.wvuicomponent.util.WDSWindowSizeClass

/**
 * 즉시 재생 가능 상태 업데이트
 */
class InstantPlayableAutoPlayUpdate(
    private val multiSectionCellType: MultiSectionCellType,
    private val windowSizeClass: WDSWindowSizeClass,
    private val activeInstantPlayableItemIndex: Int?,
    private val index: Int,
    private val instantVideoViewState: State<InstantVideoViewState>,
    private val isPlayableInLazyColumnState: MutableState<Boolean>
) {
    suspend fun invoke() {
        // For cell types outside the instant-play band category the flag is left as it was, not
        // reset to false.
        if (multiSectionCellType.isInstantPlayBandCategory()) {
            // Requires Wi-Fi auto-play to be allowed, a mobile window size, and a non-null active
            // index equal to this item's index.
            val canAutoPlay = instantVideoViewState.value.canAutoPlayOnWifi() && windowSizeClass.isMobile() &&
                    activeInstantPlayableItemIndex != null && activeInstantPlayableItemIndex == index
            isPlayableInLazyColumnState.value = canAutoPlay
        }
    }
}
