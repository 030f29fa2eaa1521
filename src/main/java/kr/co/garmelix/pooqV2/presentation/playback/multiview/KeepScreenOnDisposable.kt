/*
 * When its DisposableEffect is disposed, clears keepScreenOn on the given view, which ends the
 * request to keep the screen on.
 */
package kr.co.garmelix.pooqV2.presentation.playback.multiview

import android.view.View

import androidx.compose.runtime.DisposableEffectResult

class KeepScreenOnDisposable(
    private val view: View
) : DisposableEffectResult {

    override fun dispose() {
        view.keepScreenOn = false
    }
}
