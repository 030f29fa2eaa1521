/*
 * One AI streaming request as the screen received it: a shared key, a typed or recommended prompt,
 * or a live channel id (contentId), with the title to show while it loads. source tells which of
 * the three it is.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

data class AiStreamingStatus(
    val contentId: String,
    val title: String,
    val source: AiStreamingErrorType,
    val prompt: String? = null,
    val sharedKey: String? = null,
)
