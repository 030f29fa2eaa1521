/*
 * Turns a stream request into playback. collectStreamUrl passes every setting of a
 * StreamUrlProvider to GetStreamUrlUseCase and hands each emitted DataResponse to
 * handleStreamResponse. On success, that method records the stream in lastStreamModel and notifies
 * an open-access callback. It then starts the thumbnail download, builds a MediaInfo with
 * position, duration, headers, subtitles and optional DRM, and plays it on the main dispatcher.
 * Error and Fail responses become messages or onError calls tagged with an ErrorType, and every
 * response is ignored unless playbackSourceMode is STANDARD.
 */
package com.quarania.wavveplayer.player

import android.net.Uri
import android.widget.FrameLayout
import com.quarania.wavveplayer.model.MediaInfo
import com.quarania.wavveplayer.toolkit.getLaUrl
import com.quarania.wavveplayer.toolkit.getRequestProperty
import com.quarania.wavveplayer.toolkit.getVideoRequestHeaders
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.definition.StreamType
import com.quarania.wvbusiness.domain.model.playback.StreamModel
import com.quarania.wvbusiness.domain.usecase.playback.GetStreamUrlUseCase
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

class QuaraniaVideoView : FrameLayout {

    /**
     * Suspends until the use case's flow completes. collectLatest cancels an earlier
     * handleStreamResponse that is still suspended, for example inside withContext, when a newer
     * response arrives.
     */
    private suspend fun collectStreamUrl(
        streamUrlProvider: StreamUrlProvider,
        scope: CoroutineScope,
        playWhenReady: Boolean,
    ) {
        GetStreamUrlUseCase().execute(
            streamUrlProvider.contentType.type,
            streamUrlProvider.streamContentId,
            streamUrlProvider.protocol,
            streamUrlProvider.protocol,
            streamUrlProvider.quality,
            streamUrlProvider.authType,
            streamUrlProvider.lastPlayId,
            streamUrlProvider.isAbr,
            streamUrlProvider.isHevc,
            streamUrlProvider.isMno,
            streamUrlProvider.withInSubtitle,
            streamUrlProvider.hdr,
            streamUrlProvider.isSurround,
            streamUrlProvider.videoCodec,
            streamUrlProvider.audioCodec,
            streamUrlProvider.audioChannel
        ).collectLatest {
            handleStreamResponse(it, streamUrlProvider, scope, playWhenReady)
        }
    }

    private suspend fun handleStreamResponse(
        it: DataResponse<StreamModel>,
        streamUrlProvider: StreamUrlProvider,
        scope: CoroutineScope,
        playWhenReady: Boolean,
    ) {
        // Checked for each response, so a mode change while the flow is still emitting drops the
        // later responses.
        if (playbackSourceMode != PlaybackSourceMode.STANDARD) return
        when (it) {
            is DataResponse.Success -> {
                val newModel = it.data
                // Whether the new stream has the same key as the previously played one
                val isSameStream = generateKey(lastStreamModel) == generateKey(newModel)
                // Overwritten only after the key comparison above; otherwise the new model would
                // be compared with itself.
                lastStreamModel = newModel

                val callback = videoCallback
                // Reading videoCallback into a local lets the smart cast hold across the
                // suspending call. Open-access callers are notified even for an unavailable
                // stream, and in that case the method stops without onError; a preview without a
                // URL stops here too.
                if (callback is OpenAccessVideoCallback) {
                    withContext(Dispatchers.Main) {
                        notifyOpenAccessStream(callback, newModel)
                    }
                    if (newModel.play == StreamType.NotAvailable) return
                    if (newModel.play == StreamType.Preview && newModel.playUrl.isNullOrBlank()) return
                }

                // Only non-open-access callers reach this check for NotAvailable, since
                // open-access callers returned above.
                if (newModel.play == StreamType.NotAvailable) {
                    innerVideoListener.onError("", ErrorType.UNAUTHORIZED)
                    return
                }

                val etcUrl = newModel.etcUrl
                if (etcUrl != null) {
                    // Starts only when the stream carries an etcUrl, and the download is tied to
                    // the content id.
                    thumbnailPlayer.downloadAndUnzipThumbnails(
                        context,
                        etcUrl,
                        streamUrlProvider.streamContentId
                    )
                }
                val streamUri = Uri.parse(newModel.playUrl)
                val mediaInfoBuilder =
                    MediaInfo.Builder(streamUri)
                        .supportedAudioTrack(streamUrlProvider.audioList)
                        .supportedTextTrack(streamUrlProvider.subtitleList)
                        .position(
                            if (newModel.play == StreamType.Preview) {
                                // A preview always starts at zero. Otherwise the provider position
                                // in seconds becomes milliseconds, so 90 becomes 90000.
                                0L
                            } else {
                                TimeUnit.SECONDS.toMillis(streamUrlProvider.position)
                            },
                        )
                        .duration(
                            if ((newModel.onAirVod?.duration
                                    ?: -1L) > (newModel.onAirVod?.endTimeDuration ?: -1L)
                            ) {
                                // Chosen when duration exceeds endTimeDuration, so with both
                                // present the smaller wins: a duration of 3600 with an
                                // endTimeDuration of 3000 gives 3000.
                                newModel.onAirVod?.endTimeDuration
                            } else {
                                newModel.onAirVod?.duration
                            },
                        )
                        .headers(getVideoRequestHeaders(newModel.awsCookie))
                        .contentType(streamUrlProvider.contentType)
                        .adTargetUrl(toAdTargetUrl(newModel.adProxy?.url, isSameStream))
            /* Subtitle & Drm */
                newModel.subtitles?.forEach {
                    // An empty url or language code is passed as null rather than as an empty
                    // value.
                    mediaInfoBuilder.putSubtitle(
                        if (it.url?.isEmpty() == true) null else Uri.parse(it.url),
                        if (it.languageCode?.isEmpty() == true) null else it.languageCode,
                    )
                }
                // DRM settings apply only when drm is present and getLaUrl yields a license URL;
                // otherwise the plain build is used. A missing drmType becomes an empty type
                // string.
                val streamInfo =
                    newModel.drm?.let { drmResult ->
                        getLaUrl(drmResult)?.let { licenseUrl ->
                            val type = newModel.drmType ?: ""
                            mediaInfoBuilder
                                .makeDrmBuilder(type, Uri.parse(licenseUrl))
                                .setOptionalHeader(getRequestProperty(drmResult))
                                .build()
                        } ?: mediaInfoBuilder.build()
                    } ?: mediaInfoBuilder.build()
                // Launched in the caller's scope rather than the collector's, so a newer response
                // cancelling the collect block does not cancel playback that has already been
                // launched.
                scope.launch(Dispatchers.Main) {
                    playMediaInfo(streamInfo, playWhenReady)
                }
            }

            is DataResponse.Error -> {
                val errorCode = it.errorCode
                val errorMessage = it.errorMessage
                // Open-access callers get only onOpenAccessError, never onMessage or onError.
                if (videoCallback is OpenAccessVideoCallback) {
                    withContext(Dispatchers.Main) {
                        onOpenAccessError(errorMessage)
                    }
                    return
                }
                // The listed codes reach the callback as a message, and any other code becomes an
                // API error.
                if (errorCode in
                    listOf(
                        "550",
                        "551",
                        "301",
                        "302",
                        "303"
                    )
                ) {
                    videoCallback?.onMessage(errorMessage)
                } else {
                    innerVideoListener.onError(it.errorMessage, ErrorType.API)
                }
            }

            is DataResponse.Fail -> {
                // A Fail response carries an exception; a null message is reported as an empty
                // string with the NETWORK type.
                innerVideoListener.onError(it.exception.message ?: "", ErrorType.NETWORK)
            }
        }
    }
}
