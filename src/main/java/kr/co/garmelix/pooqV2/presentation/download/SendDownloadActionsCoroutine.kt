/*
 * Sends each given event to the view model's eventChannel in array order, suspending at each send
 * until the channel accepts it.
 */
package kr.co.garmelix.pooqV2.presentation.download

internal class SendDownloadActionsCoroutine(
    private val actions: Array<out DownloadUiEvent>,
    private val viewModel: DownloadContentsV2ViewModel,
) {
    suspend operator fun invoke() {
        for (action in actions) {
            viewModel.eventChannel.send(action)
        }
    }
}
