/*
 * Renders one row of a lazy list of audio-mode actions. It takes the row index p2, picks
 * items[p2], and hands that action to showAudioModeSettings together with the shared callbacks and
 * onClick. The LazyItemScope is not used.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class AudioModeItemRenderer(
    private val items: List<AudioModeActions>,
    private val callbacks: AudioModeCallbacks,
    private val onClick: () -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    operator override fun invoke(p1: LazyItemScope, p2: Int) {
        showAudioModeSettings(items[p2], callbacks, onClick)
    }
}
