/*
 * Hosts the fragment's cast media-route button inside Compose by wrapping it in an AndroidView
 * that fills the available space.
 */
package kr.co.garmelix.pooqV2.presentation.navigation.multisecion

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import kr.co.garmelix.pooqV2.utils.DebugLogger

private class CastButtonContent(
    private val compose: HomeMultiSectionFragmentByCompose,
) {
    @Composable
    fun renderCastButton() {
        AndroidView(
            factory = { context -> compose.forwardCreateMediaRouteButton(context) },
            modifier = Modifier.fillMaxSize()
        )
    }

    /**
     * Logs a debug line and then returns the fragment's button; AndroidView calls its factory when
     * the view first enters composition, so the log marks each creation.
     */
    private fun HomeMultiSectionFragmentByCompose.forwardCreateMediaRouteButton(context: android.content.Context): androidx.mediarouter.app.MediaRouteButton {
        DebugLogger.logDebug("cast", "onCreateAndroidView")
        return createMediaRouteButton(context)
    }
}
