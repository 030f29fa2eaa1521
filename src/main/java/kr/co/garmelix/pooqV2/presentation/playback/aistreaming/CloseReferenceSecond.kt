/*
 * Each invocation calls onClose on the captured actions instance.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

private class CloseReferenceSecond(
    private val actions: AiStreamingActions,
) : () -> Unit {
    override fun invoke() {
        actions.onClose()
    }
}
