/*
 * Wraps a Compose Spacer of a fixed height as lazy list item content.
 */
package com.quarania.catalog

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

internal class CatalogSpacerItem(private val height: Dp) {
    /**
     * Built once per instance, this lambda captures height, so each use emits a spacer of that
     * height.
     */
    val content: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(height))
    }
}
