/*
 * Sends the text captured at construction through sendPrompt, so later edits to the input do not
 * change what this instance submits.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

/** 캡처한 문자열로 `sendPrompt` 를 호출하는 구현체. */
private class PromptSubmitAction(
    private val actions: AiStreamingActions,
    private val text: String,
) : () -> Unit {

    private fun submitPrompt() {
        actions.sendPrompt(text)
    }

    override fun invoke() {
        submitPrompt()
    }
}
