/*
 * Each invocation calls onOpenPromptInput on the captured actions instance.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

private class OpenPromptInputReference(
    private val actions: AiStreamingActions,
) : () -> Unit {
    override fun invoke() {
        actions.onOpenPromptInput()
    }
}
