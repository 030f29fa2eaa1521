/*
 * Steps of AiStreamingViewModel that work on the whole state: the message of a failed entry load,
 * the state a refresh starts from, and taking the pending seek out of the state.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kr.co.garmelix.pooqV2.R

object AiStreamingStrings {
    fun entryErrorMessageRes(): Int = R.string.videoview_error_unknown

    /** A refresh asks for the stream again, so an error dialog left from the last load closes. */
    fun refreshDemand(state: AiStreamingUiState): AiStreamingUiState = state.copy(isErrorDialogVisible = false)

    /** The pending seek, which is cleared so that the player carries it out only once. */
    fun consumeSeekCommand(state: MutableStateFlow<AiStreamingUiState>): SeekCommand? {
        val command = state.value.seekCommand ?: return null
        state.update { if (it.seekCommand == command) it.copy(seekCommand = null) else it }
        return command
    }
}
