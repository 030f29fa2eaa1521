/*
 * A no-argument click callback that, when invoked, passes the captured recommended prompt model to
 * onPromptSelected on the captured actions.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

import com.quarania.wvbusiness.domain.model.aivod.AiVodRecommendedPromptModel

private class RecommendedPromptClick(
    private val actions: AiStreamingActions,
    private val model: AiVodRecommendedPromptModel,
) : () -> Unit {

    private fun selectPrompt() {
        actions.onPromptSelected(model)
    }

    override fun invoke() {
        selectPrompt()
    }
}
