/*
 * A no-argument callback that calls dismissError on the captured view model whenever
 * it is invoked.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

/** `AiStreamingViewModel.dismissError` 메서드 참조 구현체. */
private class DismissErrorReference(
    private val viewModel: AiStreamingViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.dismissError()
    }
}
