/*
 * Fetches on-air stream status as a Flow of DataResponse holding an OnAirStreamInfoModel. The
 * primary constructor accepts any PlaybackRepository, and the no-argument constructor binds
 * PlaybackRepositoryImpl.
 */
package com.quarania.wvbusiness.domain.usecase.playback

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.playback.PlaybackRepositoryImpl
import com.quarania.wvbusiness.domain.model.playback.OnAirStreamInfoModel
import com.quarania.wvbusiness.domain.repository.playback.PlaybackRepository
import kotlinx.coroutines.flow.Flow

class GetStreamStatusUseCase(
    private val _playbackRepository: PlaybackRepository
) {

    constructor() : this(
        PlaybackRepositoryImpl()
    )

    fun execute(type: String,
                contentId: String,
                targetAge: String
    ): Flow<DataResponse<OnAirStreamInfoModel>> {
        // All three strings go by position, so type, contentId and targetAge must stay in the
        // order getStreamingStatus declares.
        return _playbackRepository.getStreamingStatus(type, contentId, targetAge)
    }
}
