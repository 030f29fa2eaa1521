/*
 * Reads the current selected index and band height in pixels from Compose state when invoked and
 * passes both to the catalog view model's rank band background call.
 */
package com.quarania.catalog.view.mobile

import androidx.compose.runtime.MutableState
import com.quarania.catalog.CatalogViewModel

/**
 * 랭크 밴드 배경 동기화 Launch 작업
 */
class RankBandBackgroundSync(
    private val catalogViewModel: CatalogViewModel,
    private val currentSelectedIndexState: MutableState<Int>,
    private val currentBandHeightPxState: MutableState<Int>
) {
    suspend fun invoke() {
        catalogViewModel.sendInstantPlayRankBandBackgroundInfo(
            selectedIndex = currentSelectedIndexState.value,
            bandHeightPx = currentBandHeightPxState.value
        )
    }
}
