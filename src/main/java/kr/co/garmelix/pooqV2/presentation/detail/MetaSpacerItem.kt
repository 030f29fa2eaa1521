/*
 * Draws a Spacer inside a lazy list item with the fixed height given at construction, whatever the
 * window size.
 */
package kr.co.garmelix.pooqV2.presentation.detail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * 상세 화면 메타 영역에 지정한 높이의 간격을 그리는 항목.
 */
internal class MetaSpacerItem(private val height: Dp) {

    @Composable
    fun LazyItemScope.drawSpacer() {
        Spacer(Modifier.height(height))
    }
}
