/*
 * Draws a vertical gap in a lazy list item, taking its height in dp; for example, 12f yields a
 * 12.dp spacer.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private class SpacerItemContent(private val height: Float) {
    @Composable
    fun LazyItemScope.drawSpacer() {
        Spacer(modifier = Modifier.height(height.dp))
    }
}
