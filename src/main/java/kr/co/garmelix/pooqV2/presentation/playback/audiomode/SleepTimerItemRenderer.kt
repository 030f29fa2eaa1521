/*
 * Draws one sleep timer option as a check item in a lazy list. Its title becomes the text. A click
 * runs a SelectItemAction that combines onSelect, the option and onClick.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class SleepTimerItemRenderer(
    private val items: List<AudioModeCallbacks2>,
    private val selected: AudioModeCallbacks2,
    private val onSelect: (AudioModeCallbacks2) -> Unit,
    private val onClick: () -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    operator override fun invoke(p1: LazyItemScope, p2: Int) {
        val option = items[p2]
        AudioModeCheckItem(
            text = option.title,
            isSelected = option == selected,
            onItemClick = remember(onSelect, option, onClick) { SelectItemAction(onSelect, option, onClick) }
        )
    }
}
