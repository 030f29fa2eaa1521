/*
 * Suspends while listState animates a scroll back to its first item.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

import androidx.compose.foundation.lazy.LazyListState

internal class ScrollToTopLambda(
    private val listState: LazyListState,
) {
    public suspend operator fun invoke() {
        listState.animateScrollToItem(0)
    }
}
