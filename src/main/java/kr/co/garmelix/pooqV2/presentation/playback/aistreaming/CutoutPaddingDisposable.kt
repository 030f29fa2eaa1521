/*
 * On disposal, removes the captured pre-draw listener from the captured observer.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult

internal class CutoutPaddingDisposable(
    private val observer: ViewTreeObserver,
    private val listener: ViewTreeObserver.OnPreDrawListener,
) : DisposableEffectResult {
    override fun dispose() {
        // Removing a listener from a dead ViewTreeObserver throws, so the isAlive check skips that
        // call.
        if (observer.isAlive) observer.removeOnPreDrawListener(listener)
    }
}
