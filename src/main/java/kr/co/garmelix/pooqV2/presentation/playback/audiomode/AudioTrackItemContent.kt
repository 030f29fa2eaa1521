/*
 * Renders one AudioModeCheckItem for a given list index inside a lazy list, using the item's label
 * and selected flag.
 */
package kr.co.garmelix.pooqV2.presentation.playback.audiomode

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

public class AudioTrackItemContent(
    private val list: List<AudioItem>,
    private val onSelect: (AudioItem) -> Unit,
    private val showing: MutableState<Boolean>,
) {
    @Composable
    public fun LazyItemScope.invoke(index: Int) {
        val item = list[index]
        AudioModeCheckItem(
            text = item.label,
            isSelected = item.isSelected,
            onItemClick = remember(onSelect, item, showing) {
                {
                    onSelect(item)
                    showing.value = false
                }
            },
        )
    }
}
