/*
 * Supplies lazy list item content that draws a Spacer of the given height.
 */
package com.quarania.catalog

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

internal class CatalogSpacerItemB(private val height: Dp) {
    /**
     * The lambda is created when the instance is built and reuses the captured height on every
     * composition.
     */
    val content: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(height))
    }
}
