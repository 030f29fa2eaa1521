/*
 * Scrolls a lazy list forward by the pixel amount read from a shared float state, animated over
 * 400 ms.
 */
package com.quarania.wvuicomponent.view.common

import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.animateNoticeListScroll(
    lazyListState: LazyListState,
    noticeListHeightPx: MutableFloatState
) {
    // Returns at once if the calling scope is already cancelled, so no scroll starts.
    if (isActive.not()) return

    lazyListState.animateScrollBy(
        value = noticeListHeightPx.floatValue,
        animationSpec = tween(durationMillis = 400)
    )
}
