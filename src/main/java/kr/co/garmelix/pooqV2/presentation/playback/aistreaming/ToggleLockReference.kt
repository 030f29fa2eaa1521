/*
 * A no-argument callback that calls onToggleLock on the captured actions each time it is invoked.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

/** `onToggleLock` 메서드 참조 구현체. */
private class ToggleLockReference(
    private val actions: AiStreamingActions,
) : () -> Unit {
    override fun invoke() {
        actions.onToggleLock()
    }
}
