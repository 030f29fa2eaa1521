/*
 * Suspends until the pager finishes animating its scroll to the requested page.
 */
package com.quarania.catalog.view.mobile

import androidx.compose.foundation.pager.PagerState

internal suspend fun animateToPage(
    pagerState: PagerState,
    page: Int,
) = pagerState.animateScrollToPage(page)
