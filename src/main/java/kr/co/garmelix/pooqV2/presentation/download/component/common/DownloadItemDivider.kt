/*
 * Draws a full-width, 1 dp dark grey line that separates items in the download list.
 */
package kr.co.garmelix.pooqV2.presentation.download.component.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun DownloadItemDivider(
    modifier: Modifier = Modifier,
) {
    // A Spacer has no content of its own, so the background colour is what makes the line visible.
    Spacer(
        modifier = modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(Color(0xFF252525))
    )
}
