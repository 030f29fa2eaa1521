/*
 * Draws one audio track as a check item in a lazy list. The track's label becomes the text and its
 * selected flag sets the check mark. A click runs a SelectOptionAction built from the callbacks,
 * the track and onClick.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class AudioTrackItemRenderer(
    private val items: List<AudioTrackOption>,
    private val callbacks: AudioModeCallbacks,
    private val onClick: () -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    operator override fun invoke(p1: LazyItemScope, p2: Int) {
        val track = items[p2]
        AudioModeCheckItem(
            text = track.label,
            checked = track.selected,
            onClick = remember(callbacks, track, onClick) {
                SelectOptionAction(
                    callbacks,
                    track,
                    onClick
                )
            }
        )
    }
}
