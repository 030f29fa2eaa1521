/*
 * Requests a stream URL as a Flow of DataResponse holding a StreamModel by passing sixteen string
 * options to the repository unchanged. The primary constructor accepts any PlaybackRepository, and
 * the no-argument one binds PlaybackRepositoryImpl.
 */
package com.quarania.wvbusiness.domain.usecase.playback

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.playback.PlaybackRepositoryImpl
import com.quarania.wvbusiness.domain.model.playback.StreamModel
import com.quarania.wvbusiness.domain.repository.playback.PlaybackRepository
import kotlinx.coroutines.flow.Flow

class GetStreamUrlUseCase(
    private val _playbackRepository: PlaybackRepository
) {

    constructor() : this(
        PlaybackRepositoryImpl()
    )

    fun execute(
        contentType: String,
        contentId: String,
        protocol: String,
        action: String,
        quality: String,
        authType: String,
        lastPlayId: String,
        isAbr: String,
        isHevc: String,
        isMno: String,
        withInSubtitle: String,
        hdr: String,
        isSurround: String,
        videoCodec: String,
        audioCodec: String,
        audioChannel: String,
    ): Flow<DataResponse<StreamModel>> {
        // Arguments are passed by position, so this list must match the order in getStreamingUrl
        // exactly. Flags such as isAbr, isHevc and hdr are Strings, not Booleans, so swapping two
        // neighbors still compiles and sends wrong values.
        return _playbackRepository.getStreamingUrl(
            contentType,
            contentId,
            protocol,
            action,
            quality,
            authType,
            lastPlayId,
            isAbr,
            isHevc,
            isMno,
            withInSubtitle,
            hdr,
            isSurround,
            videoCodec,
            audioCodec,
            audioChannel
        )
    }
}
