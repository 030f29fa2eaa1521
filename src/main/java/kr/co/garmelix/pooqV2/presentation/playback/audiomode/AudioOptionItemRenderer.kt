/*
 * Draws one audio option as a check item in a lazy list. The option's label becomes the text and
 * its selected flag sets the check mark. A click runs an ApplyOptionAction built from the
 * callbacks, the option and onClick.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class AudioOptionItemRenderer(
    private val items: List<AudioOption>,
    private val callbacks: AudioModeCallbacks,
    private val onClick: () -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    operator override fun invoke(p1: LazyItemScope, p2: Int) {
        val option = items[p2]
        AudioModeCheckItem(
            text = option.label,
            checked = option.selected,
            onClick = remember(callbacks, option, onClick) {
                ApplyOptionAction(
                    callbacks,
                    option,
                    onClick
                )
            }
        )
    }
}
