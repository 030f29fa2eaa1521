/*
 * Shows a blue circular spinner centred in a box that fills all the space its parent gives it.
 */
package kr.co.garmelix.pooqV2.presentation.download.component.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun DownloadCircleProgressIndicator(
    modifier: Modifier = Modifier
) {
    // fillMaxSize is chained after the caller's modifier, so the box is always stretched to full
    // size.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = Color(0xFF3887FF))
    }
}
