/*
 * Where an AI streaming request comes from: a shared link, a live channel's highlight, or a prompt
 * whose stream ends when it has played.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

sealed interface AiStreamingErrorType {
    data object AiStreamingShared : AiStreamingErrorType

    data class AiStreamingLive(val title: String) : AiStreamingErrorType

    data class AiStreamingEnded(val prompt: String) : AiStreamingErrorType
}
