/*
 * Holds one grid's configuration: its column count per window size class, an optional scroll
 * state, and its item content.
 */
package com.quarania.search

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Stable
import com.quarania.wvuicomponent.util.WDSWindowSizeClass

/**
 * Column count defaults to 3 for any size class, and content defaults to empty.
 */
@Stable
class GridFoundation(
    val gridItemCount: (wvuiWindowSizeClass: WDSWindowSizeClass) -> Int = { 3 },
    val lazyGridState: LazyGridState? = null,
    val lazyGridContent: LazyGridScope.() -> Unit = {}
)
