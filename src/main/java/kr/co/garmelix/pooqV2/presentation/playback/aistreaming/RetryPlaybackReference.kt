/*
 * A no-argument callback that calls onRetryPlayback on the captured actions every time it is
 * invoked.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

/** `onRetryPlayback` 메서드 참조 구현체. */
private class RetryPlaybackReference(
    private val actions: AiStreamingActions,
) : () -> Unit {
    override fun invoke() {
        actions.onRetryPlayback()
    }
}
