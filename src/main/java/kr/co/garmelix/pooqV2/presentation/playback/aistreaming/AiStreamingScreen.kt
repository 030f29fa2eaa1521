/*
 * Holds the styling constants and small Compose helpers for the AI streaming playback screen. One
 * helper starts the actions after a fixed delay. Another adds header top padding only on large
 * landscape devices with a hinge sensor. A lock toggle button picks its icon and spoken
 * description from the current lock state. The helpers read only their arguments and composition
 * locals.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kr.co.garmelix.pooqV2.R
import kr.co.garmelix.pooqV2.utils.Utils

/**
 * Passed to setDelay in milliseconds, so 10_000 means ten seconds.
 */
private const val AUTO_START_DELAY_MS = 10_000L
private val SPLASH_BG_COLOR = Color.Black
private val OPACITY_BG_COLOR = Color.Black.copy(alpha = 0.5f)
private val TITLE_GRADIENT = Brush.horizontalGradient(
    colorStops = arrayOf(
        0.08f to Color(0xFFA6BDFF),
        0.29f to Color(0xFF00C4FF),
        0.53f to Color(0xFF00FFD1),
        1f to Color(0xFF33FF70),
    ),
)

/**
 * Sets the delay before calling start, so start runs with the ten-second value already set.
 */
private fun AiStreamingActions.startAfterDelay() {
    setDelay(AUTO_START_DELAY_MS)
    start()
}

// Extra top padding for the header on a foldable device in landscape.
@Composable
fun aiStreamingHeaderTopPadding(): Dp {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    // The SDK check comes first, so the hinge feature is only queried on API 30 (R) and later.
    val foldableSupported =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE)

    // All three conditions must hold; for example, a large landscape screen without a hinge sensor
    // still gets 0.dp.
    return if (
        configuration.orientation == Configuration.ORIENTATION_LANDSCAPE &&
        Utils.isLargeScreen(context) &&
        foldableSupported
    ) {
        24.dp
    } else {
        0.dp
    }
}

@Composable
private fun AiStreamingControlButton(
    uiState: AiStreamingUiState,
    actions: AiStreamingActions,
) {
    // The icon is the opposite of the state: a locked controller shows the unlock icon.
    val lockIcon = if (uiState.isLocked) {
        R.drawable.ic_player_unlock
    } else {
        R.drawable.ic_player_lock
    }
    val lockDescription = stringResource(
        if (uiState.isLocked) {
            R.string.content_description_controller_unlock
        } else {
            R.string.content_description_controller_lock
        },
    )
    // Clicks call toggleLock, and the icon and description are computed again from
    // uiState.isLocked on each recomposition.
    aiStreamingControlButton(
        lockIcon,
        description = lockDescription,
        modifier = Modifier.size(24.dp),
        onClick = actions::toggleLock,
    )

}
