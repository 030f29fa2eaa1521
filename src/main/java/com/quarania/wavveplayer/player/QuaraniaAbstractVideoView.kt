/*
 * Declares the operations a player view exposes to callers: initialization, loading a MediaInfo
 * source, playback control, system media controls and listeners, timing and size queries, scaling,
 * track toggles, a retry counter and state checks. It holds no state or behaviour of its own, so
 * every rule on call order or results belongs to the implementing class.
 */
package com.quarania.wavveplayer.player

import android.net.Uri
import android.widget.FrameLayout
import androidx.media3.common.MediaMetadata
import com.quarania.wavveplayer.log.PlaybackLogListener
import com.quarania.wavveplayer.model.MediaInfo
import com.quarania.wavveplayer.model.TrackInfoModel
import com.quarania.wavveplayer.toolkit.ScaleType
import com.quarania.wvbusiness.definition.ContentType

interface QuaraniaAbstractVideoView {

    fun initPlayer(isService: Boolean)
    /**
     * Resets the retry counter that increaseRetryCount advances and isRetryMax checks; the
     * interface itself fixes no limit.
     */
    fun initRetryCount()

    // ----------------------------------------------------------------------------------------------------------------
    // <editor-fold desc="dataSource">

    fun setDataSource(mediaInfo: MediaInfo, playWhenReady: Boolean)

    fun getSelectedAudioTrack(): TrackInfoModel?
    fun getSelectedTextTrack(): TrackInfoModel?

    // </editor-fold>
    // ----------------------------------------------------------------------------------------------------------------

    fun start(msc: Long = 0)
    fun stop()
    fun pause()
    fun resume()
    fun release()

    fun setSystemMediaControlEnabled(enabled : Boolean)
    /**
     * Null metadata and null actions are accepted here, as is a null video listener below.
     */
    fun setSystemMediaControlMetadata(metadata: MediaMetadata?)
    fun setSystemMediaControlActions(actions: SystemMediaControlActions?)
    fun setVideoListener(l: VideoListener?)

    val playUri: Uri?

    fun getContinuePlayTimeInMillis(): Long
    fun getDuration(): Long
    fun updateDuration(timeInMillis: Long)
    fun getVideoWidth(): Int
    fun getVideoHeight(): Int
    fun setResizePlayerView(layoutParams: FrameLayout.LayoutParams)

    fun setVolume(volume:Float)

    fun setScalingMode(scaleType: ScaleType)

    fun setPlaybackLogListener(listener: PlaybackLogListener)
    fun getCurrentBitrate(): Int
    fun isAbr(): Boolean
    fun isRetryMax(): Boolean
    /**
     * Callers that omit playWhenReady pass true; what the returned Boolean signals is left to the
     * implementation.
     */
    fun seekTo(timeInMillis: Long, playWhenReady: Boolean = true): Boolean
    fun getPlaySpeed(): Float
    fun setPlaySpeed(speed: Float)

    fun getLiveCurrentPosition(): Long
    fun isCurrentMediaItemDynamic(): Boolean
    fun isCurrentMediaItemLive(): Boolean

    fun enableVideoTrack()
    fun disableVideoTrack()

    fun enableAudioTrack()
    fun disableAudioTrack()

    fun getCurrentPosition(): Long

    fun getCurrentContentType(): ContentType
    fun increaseRetryCount()
    /**
     * isPlaying, isActivelyPlaying and isPlayerReady are separate queries, and how they differ is
     * decided by each implementation.
     */
    fun isPlaying(): Boolean
    fun isActivelyPlaying(): Boolean
    fun isPlayerReady(): Boolean
}
