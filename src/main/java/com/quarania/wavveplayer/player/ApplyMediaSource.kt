/*
 * Forwards the media info and the playWhenReady flag to the view's setDataSource.
 */
package com.quarania.wavveplayer.player

import com.quarania.wavveplayer.model.MediaInfo

internal suspend fun applyMediaSource(
    view: QuaraniaVideoView,
    result: MediaInfo,
    playWhenReady: Boolean,
) {
    view.setDataSource(result, playWhenReady)
}
