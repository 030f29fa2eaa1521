/*
 * Everything the AI streaming screen draws, as one immutable value that AiStreamingViewModel
 * replaces on every change. sessionId ties asynchronous results to the request that started them.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

import androidx.annotation.StringRes
import com.quarania.wvbusiness.definition.StreamType
import com.quarania.wvbusiness.domain.model.aivod.AiVodRecommendedPromptModel
import com.quarania.wvbusiness.domain.model.aivod.AiVodStreamModel

data class AiStreamingUiState(
    val phase: AiStreamingPhase = AiStreamingPhase.ENTRY_LOADING,
    val sessionId: Long = 0L,
    val request: AiStreamingStatus? = null,
    val title: String = "",
    val description: String = "",
    val image: String = "",
    val channelInfo: String = "",
    val stream: AiVodStreamModel? = null,
    val unavailableStream: AiVodStreamModel? = null,
    val loadAttempt: Int = 0,
    val playWhenReady: Boolean = false,
    val playbackSpeed: Float = 1f,
    val positionMs: Long = 0L,
    val durationMs: Long = 0L,
    val seekCommand: SeekCommand? = null,
    val controlsVisible: Boolean = true,
    val controlsVersion: Long = 0L,
    val alternateMode: Boolean = false,
    val isSpeedSheetVisible: Boolean = false,
    val resumeAfterSpeedSheet: Boolean = false,
    val isInPip: Boolean = false,
    @StringRes val errorMessageRes: Int? = null,
    val isEntryError: Boolean = false,
    val entryErrorMessage: String? = null,
    val isPlaybackError: Boolean = false,
    val isErrorDialogVisible: Boolean = false,
    val isEndCardVisible: Boolean = false,
    val promptsEnabled: Boolean = true,
    val isPromptPanelVisible: Boolean = false,
    val isPromptInputVisible: Boolean = false,
    val isPromptsLoading: Boolean = false,
    val prompts: List<AiVodRecommendedPromptModel> = emptyList(),
    val promptText: String = "",
) {
    /** A full stream can be sought; a preview (which has no duration) cannot. */
    val isSeekable: Boolean
        get() = stream != null && stream.play != StreamType.Preview

    /** The stream is playing: PLAYBACK with play-when-ready set. */
    val isPlaying: Boolean
        get() = phase == AiStreamingPhase.PLAYBACK && playWhenReady

    /** Picture-in-picture is offered once a stream is held, while it plays or after its end. */
    val isPipAllowed: Boolean
        get() = stream != null && (phase == AiStreamingPhase.PLAYBACK || phase == AiStreamingPhase.ENDED)
}
