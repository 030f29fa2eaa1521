/*
 * Holds one lazy list's configuration: an optional scroll state and an item content block, which
 * is empty by default.
 */
package com.quarania.search

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Stable

@Stable
class ListFoundation(
    val lazyListState: LazyListState? = null,
    val lazyListContent: LazyListScope.() -> Unit = {}
)
