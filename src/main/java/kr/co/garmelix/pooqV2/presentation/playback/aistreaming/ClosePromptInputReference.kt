/*
 * A no-argument callback that forwards every invocation to onClosePromptInput on the captured
 * actions instance.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

/** `onClosePromptInput` 메서드 참조 구현체. */
private class ClosePromptInputReference(
    private val actions: AiStreamingActions,
) : () -> Unit {
    override fun invoke() {
        actions.onClosePromptInput()
    }
}
