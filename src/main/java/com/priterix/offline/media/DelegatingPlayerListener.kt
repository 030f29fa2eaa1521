/*
 * Adapts the player's event interface by forwarding each callback, with its arguments unchanged,
 * to one of two listeners; nothing is filtered, reordered or stored, so events arrive in the order
 * the player raises them.
 */
package com.priterix.offline.media

import com.priterix.UserInfoSetter.PlayerEventListener
import com.priterix.WatchStage
import com.priterix.event.PlayerErrorCode
import com.priterix.model.EventItem
import com.priterix.model.ProxyMetadata

/**
 * Only onPlayerEvent (as onMediaEvent) and onPositionChanged reach offlinePlayerViewListener.
 * Every other callback goes to offlineQuaraniaPlayerListenerImpl, which defaults to
 * NoOpPlayerListener, so those events are dropped unless another listener is passed.
 */
internal class DelegatingPlayerListener(
    private val offlinePlayerViewListener: MediaEventListener,
    private val offlineQuaraniaPlayerListenerImpl: NoOpPlayerListener = NoOpPlayerListener(),
) : PlayerEventListener {
    override fun onPrepare() = offlineQuaraniaPlayerListenerImpl.onPrepare()

    /**
     * Error codes are passed on as onMediaEvent to the view listener, and the second listener
     * never sees them.
     */
    override fun onPlayerEvent(event: PlayerErrorCode) = offlinePlayerViewListener.onMediaEvent(event)

    override fun onStop() = offlineQuaraniaPlayerListenerImpl.onStop()

    override fun onSeekStart() = offlineQuaraniaPlayerListenerImpl.onSeekStart()

    override fun onSeekEnd() = offlineQuaraniaPlayerListenerImpl.onSeekEnd()

    override fun onPlaybackSpeedChanged(speed: Float) = offlineQuaraniaPlayerListenerImpl.onPlaybackSpeedChanged(speed)

    override fun onBuffering() = offlineQuaraniaPlayerListenerImpl.onBuffering()

    /**
     * Position updates also go only to the view listener, which therefore receives exactly two
     * kinds of callback.
     */
    override fun onPositionChanged(position: Long) = offlinePlayerViewListener.onPositionChanged(position)

    override fun onEventItemChanged(event: EventItem) = offlineQuaraniaPlayerListenerImpl.onEventItemChanged(event)

    /**
     * Duration, unlike position, goes to the second listener, so the view listener is not told the
     * length of the media.
     */
    override fun onDurationChanged(duration: Long) = offlineQuaraniaPlayerListenerImpl.onDurationChanged(duration)

    override fun onResume() = offlineQuaraniaPlayerListenerImpl.onResume()

    override fun onStageChanged(stage: WatchStage) = offlineQuaraniaPlayerListenerImpl.onStageChanged(stage)

    override fun onFinish() = offlineQuaraniaPlayerListenerImpl.onFinish()

    override fun onSizeChanged(
        width: Int,
        height: Int,
    ) = offlineQuaraniaPlayerListenerImpl.onSizeChanged(width, height)

    override fun onMetadataChanged(metaData: ProxyMetadata) = offlineQuaraniaPlayerListenerImpl.onMetadataChanged(metaData)

    override fun onPlayWhenReadyChanged(
        playWhenReady: Boolean,
        reason: Int,
    ) = offlineQuaraniaPlayerListenerImpl.onPlayWhenReadyChanged(playWhenReady, reason)

    /**
     * Neither finish nor release reaches the view listener, so it gets no signal from this class
     * that playback has ended or been released.
     */
    override fun onRelease() = offlineQuaraniaPlayerListenerImpl.onRelease()
}
