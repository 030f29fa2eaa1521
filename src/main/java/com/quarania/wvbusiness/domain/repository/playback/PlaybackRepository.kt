/*
 * Declares playback lookups: a streaming URL request and an on-air streaming status check, each
 * returning a Flow of DataResponse.
 */
package com.quarania.wvbusiness.domain.repository.playback

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.playback.OnAirStreamInfoModel
import com.quarania.wvbusiness.domain.model.playback.StreamModel
import kotlinx.coroutines.flow.Flow

interface PlaybackRepository {

    /**
     * Every parameter is a String, including flag-like ones such as isAbr, isHevc and isMno, so
     * callers must format those values themselves.
     */
    fun getStreamingUrl(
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
        audioChannel: String
    ): Flow<DataResponse<StreamModel>>

    /**
     * targetAge is a String here, unlike the Int age taken by ContentRepository.
     */
    fun getStreamingStatus(
        type: String,
        contentId: String,
        targetAge: String
    ): Flow<DataResponse<OnAirStreamInfoModel>>
}
