/*
 * When the effect is disposed, clears keepScreenOn on the captured view so the screen may turn off
 * again.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

import android.view.View
import androidx.compose.runtime.DisposableEffectResult

/** 화면 켜짐 유지를 해제하는 `onDispose` 구현체. */
internal class KeepScreenOnDisposable(
    private val view: View,
) : DisposableEffectResult {
    override fun dispose() {
        view.keepScreenOn = false
    }
}
