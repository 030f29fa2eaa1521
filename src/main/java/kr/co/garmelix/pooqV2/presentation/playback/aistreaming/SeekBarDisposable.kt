/*
 * On disposal, calls whichever callback the State holds at that moment with false, not the one
 * held earlier.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State

internal class SeekBarDisposable(
    private val state: State<(Boolean) -> Unit>,
) : DisposableEffectResult {
    override fun dispose() {
        state.value(false)
    }
}
