/*
 * Suspends 50 ms, then animates the lazy list to item index 3.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.delay

class ScrollToItemEffect(
    private val listState: LazyListState
) {

    suspend operator fun invoke() {
        delay(50)
        listState.animateScrollToItem(3)
    }
}
