/*
 * Declares the control surface of a player core: configuration setters, track selection,
 * capability queries, state getters, and the playback lifecycle from play through release. Most
 * operations return an Int status whose meaning is left to the implementation. Asynchronous events
 * go to the listener registered with setListener. BasePlayer offers matching defaults for most of
 * these signatures but differs in places, for example setAdaptationOpt against
 * setAdaptationTrackOption, and a setResizePlayerView that takes non-null params where this one
 * accepts null.
 */
package com.priterix.player

import android.widget.FrameLayout

import com.priterix.player.model.MediaInfo
import com.priterix.player.model.TrackInfo
import com.priterix.player.utils.PlayerScaleMode
import com.priterix.player.utils.PlayerViewResizeMode

interface IQuaraniaPlayerCore {

    fun setListener(listener: QuaraniaPlayerCoreListener)
    fun setMinMaxBandwidth(minBandwidth: Int, maxBandwidth: Int): Int
    fun setAutoPlay(isAutoPlay: Boolean): Int
    fun setPlaybackRate(playbackRate: Float): Int
    fun setVolume(volume: Float): Int
    fun mute(mute: Boolean): Int
    fun setScaleMode(scaleMode: PlayerScaleMode, viewMode: PlayerViewResizeMode): Int

    /**
     * Takes a track type plus two indexes, the same three values as BasePlayer's index-based
     * setTrackChange overload, which adds an isAbr flag.
     */
    fun setTrackChange(trackType: Int, groupIndex: Int, trackIndex: Int): Int

    fun setResizePlayerView(playerViewLayoutParams: FrameLayout.LayoutParams?)
    fun setSupportAudioFocus(supportAudioFocus: Boolean)

    /**
     * auto defaults to false, so a call with only the two indexes passes false.
     */
    fun setVideoTrack(groupIndex: Int, trackIndex: Int, auto: Boolean = false): Int

    fun setAudioTrack(groupIndex: Int, trackIndex: Int): Int

    fun setTextTrack(groupIndex: Int, trackIndex: Int): Int

    /**
     * This is the only track operation without indexes.
     */
    fun setDisableTextTrack(): Int

    /**
     * Declared with no return value, unlike BasePlayer's setAdaptationOpt, which returns an Int.
     */
    fun setAdaptationTrackOption(
        minFrameRate: Int,
        maxFrameRate: Int,
        maxVideoWidth: Int,
        minBitrate: Float,
        maxBitrate: Float
    )

    fun setLoadControlOption(
        minBufferMs: Int,
        maxBufferMs: Int,
        playbackBufferMs: Int,
        rebufferMs: Int
    )

    fun setZOrderOnTop()
    fun setZReOrderView()
    fun isSupportDolbyATMOS(): Boolean
    fun isSupportDolbyVision(): Boolean
    fun isSupportHDRDecoder(): Boolean
    fun isSupportHDR10():Boolean
    fun isSupportWideVine(): Boolean
    fun isSupportDolbyDecoder(): Boolean
    fun isSupportHEVCCodec(): Boolean
    fun setDebug(isDebug: Boolean)
    fun isAutoPlay(): Boolean
    fun getVolume(): Float
    fun getPlayBackRate(): Float
    fun getVideoResolution(): String
    fun isPlaying(): Boolean
    fun isPrepared(): Boolean
    fun getCurrentPosition(): Long
    fun getDuration(): Long
    fun getPreparedTimeMs(): Long
    fun getVideoWidth(): Int
    fun getVideoHeight(): Int
    fun getPlayerViewWidth(): Int
    fun getPlayerViewHeight(): Int
    fun getBitrate(): Int
    fun getRemainBufferTime(): Long
    /**
     * The three list getters are nullable, so callers must handle both null and an empty list.
     */
    fun getVideoTrackList(): ArrayList<TrackInfo>?
    fun getAudioTrackList(): ArrayList<TrackInfo>?
    fun getTextTrackList(): ArrayList<TrackInfo>?
    fun getCurrentTrackInfo(trackType: Int): TrackInfo?

    fun play(uri: String, startPosMs: Long = 0): Int

    /**
     * This overload takes a MediaInfo, which can carry DRM data, subtitles, headers and a start
     * position along with the URI.
     */
    fun play(mediaInfo: MediaInfo): Int
    fun pause(): Int
    fun resume(): Int
    fun seek(pos: Long): Int
    fun stop(): Int
    /**
     * Sits after stop; the interface itself does not enforce any call order.
     */
    fun release(): Int
}
