/*
 * Waits briefly, then animates the list to item index 3.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.delay

internal suspend fun scrollToItem(state: LazyListState) {
    delay(50)
    state.animateScrollToItem(3)
}
