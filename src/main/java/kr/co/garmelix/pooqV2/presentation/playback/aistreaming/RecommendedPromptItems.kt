/*
 * Renders one recommended prompt per lazy-list index, reading the prompt from the captured list
 * and wiring its click to onPromptSelected with that same prompt.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.quarania.wvbusiness.domain.model.aivod.AiVodRecommendedPromptModel

internal class RecommendedPromptItems(
    private val prompts: List<AiVodRecommendedPromptModel>,
    private val actions: AiStreamingActions,
) {

    @Composable
    fun LazyItemScope.Item(index: Int) {
        // The index must be below prompts.size, or this lookup throws.
        val item = prompts[index]
        aiVodRecommendedPrompt(item) { actions.onPromptSelected(item) }
    }
}
