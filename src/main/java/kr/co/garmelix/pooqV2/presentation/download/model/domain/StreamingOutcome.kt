/*
 * Enumerates the end states of a streaming check, carrying preview and content ids when not
 * playable and a code when the API errors.
 */
package kr.co.garmelix.pooqV2.presentation.download.model.domain

import kr.co.garmelix.pooqV2.data.model.ResponseStreamingVideo

sealed interface StreamingOutcome {
    data object PlayableSuccess : StreamingOutcome

    data class StreamingNotPlayable(
        val preview: ResponseStreamingVideo.Preview,
        val cpId: String,
        val channelId: String,
        val programId: String
    ) : StreamingOutcome

    data class StreamingApiError(
        val code: Int,
        val message: String
    ) : StreamingOutcome

    data object NotFoundContent : StreamingOutcome
    /**
     * The message is private, so callers cannot read it, though it still shows in toString and
     * equality.
     */
    data class StreamingApiException(private val message: String) : StreamingOutcome
}
