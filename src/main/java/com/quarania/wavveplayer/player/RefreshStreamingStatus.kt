/*
 * Queries the live stream status for the provider's content id and pushes the resulting length to
 * the video view; responses other than Success are ignored.
 */
package com.quarania.wavveplayer.player

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.usecase.playback.GetStreamStatusUseCase
import kotlinx.coroutines.flow.collectLatest

internal suspend fun refreshStreamingStatus(
    streamUrlProvider: StreamUrlProvider,
    view: QuaraniaVideoView,
) {
    // 생방송 스트림 상태를 조회해 재생 길이를 갱신.
    GetStreamStatusUseCase()
        .execute("onair", streamUrlProvider.streamContentId, "all")
        .collectLatest {
            // collectLatest cancels handling of an older response as soon as a newer one arrives.
            when (it) {
                is DataResponse.Success -> {
                    // Takes the smaller of duration and endTimeDuration, e.g. 3600 and 3000 give
                    // 3000; equal values take duration.
                    val duration =
                        if (it.data.duration > it.data.endTimeDuration) {
                            it.data.endTimeDuration
                        } else {
                            it.data.duration
                        }
                    view.videoView.updateDuration(duration)
                }

                else -> {}
            }
        }
}
