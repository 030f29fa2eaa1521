/*
 * Passes the given stream model straight to the callback's onStreamingAccess.
 */
package com.quarania.wavveplayer.player

import com.quarania.wvbusiness.domain.model.playback.StreamModel

internal suspend fun notifyStreamingAccess(
    callback: OpenAccessVideoCallback,
    data: StreamModel,
) {
    callback.onStreamingAccess(data)
}
