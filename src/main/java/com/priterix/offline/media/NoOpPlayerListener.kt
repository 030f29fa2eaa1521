/*
 * Implements every player callback with an empty body, so it can stand in wherever a listener is
 * required but no reaction is wanted; it holds no state, and calls in any order or number have no
 * effect.
 */
package com.priterix.offline.media

import com.priterix.UserInfoSetter.PlayerEventListener
import com.priterix.WatchStage
import com.priterix.event.PlayerErrorCode
import com.priterix.model.EventItem
import com.priterix.model.ProxyMetadata

/**
 * Has no-op implementation of [PlayerEventListener].
 */
class NoOpPlayerListener : PlayerEventListener {
    override fun onPrepare() { }

    /**
     * Errors are ignored here; DelegatingPlayerListener routes them to its view listener instead.
     */
    override fun onPlayerEvent(event: PlayerErrorCode) { }

    override fun onStop() { }

    override fun onSeekStart() { }
    override fun onSeekEnd() { }

    override fun onPlaybackSpeedChanged(speed: Float) { }

    override fun onEventItemChanged(event: EventItem) { }

    override fun onDurationChanged(duration: Long) { }

    override fun onBuffering() { }

    override fun onPositionChanged(position: Long) { }

    override fun onResume() { }

    override fun onStageChanged(stage: WatchStage) { }

    override fun onFinish() { }

    override fun onSizeChanged(
        width: Int,
        height: Int,
    ) { }

    override fun onMetadataChanged(metaData: ProxyMetadata) { }

    override fun onPlayWhenReadyChanged(
        playWhenReady: Boolean,
        reason: Int,
    ) { }

    override fun onRelease() { }
}
