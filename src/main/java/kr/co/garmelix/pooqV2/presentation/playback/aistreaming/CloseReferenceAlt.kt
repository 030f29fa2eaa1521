/*
 * A no-argument callback that forwards every invocation to onClose on the captured actions.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

/** `onClose` 메서드 참조 구현체. */
private class CloseReferenceAlt(
    private val actions: AiStreamingActions,
) : () -> Unit {
    override fun invoke() {
        actions.onClose()
    }
}
