/*
 * Renders the prompt at itemIndex as a chip inside a lazy list item and passes that prompt to
 * onClickPrompt when tapped.
 */
package com.quarania.catalog.view.mobile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.quarania.wvbusiness.domain.model.aistreaming.AiStreamingPromptModel

@Composable
internal fun LazyItemScope.AiStreamingTabletPromptsItem(
    prompts: List<AiStreamingPromptModel>,
    onClickPrompt: (AiStreamingPromptModel) -> Unit,
    itemIndex: Int,
) {
    // itemIndex must lie within prompts, otherwise indexing throws.
    val prompt = prompts[itemIndex]
    AiStreamingPromptChip(
        model = prompt,
        onClick = { onClickPrompt(prompt) },
    )
}
