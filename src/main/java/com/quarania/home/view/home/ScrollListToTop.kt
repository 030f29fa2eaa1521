package com.quarania.home.view.home

import androidx.compose.foundation.lazy.LazyListState

/**
 * Scrolls the home catalog list back to its first item.
 */
internal suspend fun scrollListToTop(listState: LazyListState) {
    // Jumps straight to index 0 without animation.
    listState.scrollToItem(0)
}
