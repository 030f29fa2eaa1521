/*
 * Draws one suggestion chip for a lazy list index and submits that chip's text as a prompt when
 * tapped. The composable reads the string at the index, wraps it in a pill-shaped Box and passes
 * clickable a PromptSubmitAction holding the actions and that same string, so a tap calls
 * onPromptSubmit with exactly the label shown.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Renders the chip of [items] at a lazy list index as a rounded, clickable single-line label. */
private class SuggestionChipItem(
    private val items: List<String>,
    private val actions: AiStreamingActions,
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope,
        index: Int,
    ) {
        // The index must lie in 0 until items.size; any other value throws
        // IndexOutOfBoundsException.
        val chip = items[index]
        // Clip comes before background so the 10% white fill takes the pill shape, and clickable
        // comes before padding so the padded edges also respond to taps.
        Box(
            modifier = Modifier
                .height(40.dp)
                .clip(RoundedCornerShape(999.dp))
                .background(Color.White.copy(alpha = 0.1f))
                .clickable(onClick = PromptSubmitAction(actions, chip))
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = chip,
                color = Color.White.copy(alpha = 0.8f),
                fontSize = 12.sp,
                maxLines = 1,
            )
        }
    }
}

private class PromptSubmitAction(
    private val actions: AiStreamingActions,
    private val chip: String,
) : Function0<Unit> {
    override fun invoke() = actions.onPromptSubmit(chip)
}
