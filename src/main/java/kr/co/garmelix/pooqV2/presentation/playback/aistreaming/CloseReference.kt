/*
 * Calls onClose on the captured actions each time this no-argument callback is invoked.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

/** `onClose` 메서드 참조 구현체. */
private class CloseReference(
    private val actions: AiStreamingActions,
) : () -> Unit {
    override fun invoke() {
        actions.onClose()
    }
}
