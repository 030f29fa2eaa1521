/*
 * Adds callbacks for preview completion and granted streaming access to VideoCallback.
 */
package com.quarania.wavveplayer.player

import com.quarania.wvbusiness.domain.model.playback.StreamModel

interface OpenAccessVideoCallback : VideoCallback {
    fun onPreviewCompleted()
    fun onStreamingAccess(stream: StreamModel)
}
