/*
 * Models the three ways a streaming-video request can end: a parsed response, a failure with a
 * numeric code, or an error carrying only a message. Success derives its item list from the
 * response's quality list and copies four fields into new item objects.
 */
package kr.co.garmelix.pooqV2.presentation.download.model

import com.priterix.utils.Resolution
import kr.co.garmelix.pooqV2.data.model.ResponseListQualities
import kr.co.garmelix.pooqV2.data.model.ResponseStreamingVideo

sealed interface StreamingResult {

    data class Success(
        val responseStreamingVideo: ResponseStreamingVideo
    ) : StreamingResult {

        // Qualities of the stream without the audio-only entry
        val items: List<ResponseListQualities.Item>
            get() {
                // A getter, so each read rebuilds new copies. The id match ignores case, and an
                // empty list yields an empty result.
                return responseStreamingVideo.qualities.list
                    .filterNot { it.id.equals(Resolution.AUDIO.str, ignoreCase = true) }
                    .map { source ->
                        ResponseListQualities.Item().apply {
                            name = source.name
                            id = source.id
                            marks = source.marks
                            filesize = source.filesize
                        }
                    }
            }
    }
    data class Failure(
        val code: Int,
        val message: String
    ) : StreamingResult

    data class Error(
        val message: String
    ) : StreamingResult
}
