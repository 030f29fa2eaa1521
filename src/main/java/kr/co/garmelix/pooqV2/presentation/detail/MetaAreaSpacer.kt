package kr.co.garmelix.pooqV2.presentation.detail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

// Lazy list item content: a vertical gap of the given height.
internal fun metaAreaSpacer(height: Dp): @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(height))
}
