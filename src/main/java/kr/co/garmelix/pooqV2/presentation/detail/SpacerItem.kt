/*
 * Lazy-list item that draws an empty vertical gap of the given height. No width is set on it, and
 * it shows no content.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

internal class SpacerItem(private val height: Dp) {
    @Composable
    fun LazyItemScope.drawSpacer() {
        Spacer(modifier = Modifier.height(height))
    }
}
