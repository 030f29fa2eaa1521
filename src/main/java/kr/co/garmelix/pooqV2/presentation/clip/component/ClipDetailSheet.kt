package kr.co.garmelix.pooqV2.presentation.clip.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import com.quarania.wvuicomponent.extension.clickableWithNoEffect

/**
 * The bottom sheet of the clip detail screen: the player on top of the meta area, rising from the
 * bottom while isPlayerReady is true and sliding back down in the 240 ms the activity waits before
 * it finishes. In landscape the player alone fills the screen. A tap on the background outside the
 * sheet reaches onBackgroundClicked only while the sheet is interactive; taps inside the sheet
 * stay there. Every new sheet height is reported through onSheetHeightChanged.
 */
@Composable
fun ClipDetailSheet(
    modifier: Modifier = Modifier,
    isLandscape: Boolean,
    isPlayerReady: Boolean,
    isInteractive: Boolean,
    onBackgroundClicked: () -> Unit,
    onSheetHeightChanged: (Dp) -> Unit,
    playerContent: @Composable (Modifier) -> Unit,
    metaContent: @Composable (Modifier) -> Unit,
) {
    val density = LocalDensity.current
    Box(
        modifier = modifier.clickableWithNoEffect(enabled = isInteractive, onClick = onBackgroundClicked),
        contentAlignment = Alignment.BottomCenter
    ) {
        AnimatedVisibility(
            visible = isPlayerReady,
            enter = slideInVertically(animationSpec = tween(SHEET_ANIMATION_MS)) { it },
            exit = slideOutVertically(animationSpec = tween(SHEET_ANIMATION_MS)) { it },
        ) {
            if (isLandscape) {
                playerContent(Modifier.fillMaxSize())
            } else {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .onSizeChanged { size -> onSheetHeightChanged(with(density) { size.height.toDp() }) }
                        .clickableWithNoEffect { }
                ) {
                    playerContent(Modifier.fillMaxWidth().aspectRatio(16f / 9f))
                    metaContent(Modifier.fillMaxWidth())
                }
            }
        }
    }
}

private const val SHEET_ANIMATION_MS = 240
