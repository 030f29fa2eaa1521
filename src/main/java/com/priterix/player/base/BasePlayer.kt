/*
 * Gives player implementations a base class whose optional operations default to inert bodies. By
 * default, setters return 0, numeric getters return 0 or 0f, string getters return an empty
 * string, list and track getters return null, and isPlaying and isPrepared return false. Only
 * initialization, checkPlayer and the playback lifecycle (play, pause, resume, seek, stop,
 * release) are abstract, so a subclass must supply those and override just the features it
 * supports. A 0 or empty result can therefore mean either a real value or a feature the subclass
 * never overrode.
 */
package com.priterix.player.base

import android.widget.FrameLayout

import com.priterix.player.QuaraniaPlayerCoreListener
import com.priterix.player.model.MediaInfo
import com.priterix.player.model.TrackInfo
import com.priterix.player.utils.PlayerScaleMode
import com.priterix.player.utils.PlayerViewResizeMode

abstract class BasePlayer {
    open fun setListener(listener: QuaraniaPlayerCoreListener) {}
    open fun setMinMaxBandwidth(minBandwidth: Int, maxBandwidth: Int):Int{
        return 0
    }
    open fun setAutoPlay(isAutoPlay: Boolean): Int {
        return 0
    }
    open fun setPlaybackRate(playbackRate: Float): Int {
        return 0
    }
    /**
     * Adds a mute flag, defaulting to false, that IQuaraniaPlayerCore's setVolume lacks; mute
     * keeps its own override.
     */
    open fun setVolume(volume: Float, mute: Boolean = false): Int {
        return 0
    }
    open fun mute(mute: Boolean): Int {
        return 0
    }
    open fun setScaleMode(scaleMode: PlayerScaleMode, viewMode: PlayerViewResizeMode): Int {
        return 0
    }
    /**
     * There are two setTrackChange overloads, one taking a whole TrackInfo and one taking the type
     * and two indexes; isAbr defaults to false in both.
     */
    open fun setTrackChange(trackInfo: TrackInfo, isAbr: Boolean = false): Int {
        return 0
    }
    open fun setTrackChange(trackType: Int, groupIndex: Int, trackIndex: Int, isAbr: Boolean = false): Int {
        return 0
    }
    open fun setResizePlayerView(playerViewLayoutParams: FrameLayout.LayoutParams) {}
    open fun setSupportAudioFocus(supportAudioFocus: Boolean) {}
    open fun setAdaptationOpt(minFrameRate: Int, maxFrameRate: Int, maxVideoWidth: Int, minBitrate: Float, maxBitrate: Float): Int {
        return 0
    }
    open fun setLoadControlOpt(
        minBufferMs: Int,
        maxBufferMs: Int,
        playbackBufferMs: Int,
        rebufferMs: Int
    ): Int {
        return 0
    }
    open fun setDebug(isDebug: Boolean) {}

    open fun setDisableTextTrack(): Int {
        return 0
    }

    /**
     * initializePlayer and checkPlayer have no IQuaraniaPlayerCore counterpart.
     */
    abstract fun initializePlayer(): Int
    abstract fun checkPlayer(): Boolean
    abstract fun play(uri: String, startPosMs: Long = 0): Int
    abstract fun play(mediaInfo: MediaInfo): Int
    abstract fun pause(): Int
    abstract fun resume(): Int
    abstract fun seek(pos: Long): Int
    abstract fun stop(): Int
    abstract fun release(): Int
    /**
     * Unlike the other Boolean getters here, this default returns true.
     */
    open fun isAutoPlay(): Boolean {
        return true
    }
    open fun getVolume(): Float {
        return 0f
    }
    open fun getPlayBackRate(): Float {
        return 0f
    }
    open fun getVideoResolution(): String {
        return ""
    }
    open fun isPlaying(): Boolean {
        return false
    }
    open fun isPrepared(): Boolean {
        return false
    }
    open fun getCurrentPosition(): Long {
        return 0
    }

    /**
     * Has no IQuaraniaPlayerCore counterpart, nor do getAvgBitrate, getHDCPLevel, getHDCPMaxLevel and
     * getFrameRate.
     */
    open fun getLiveCurrentPosition(): Long {
        return 0
    }

    open fun getDuration(): Long {
        return 0
    }
    open fun getPreparedTimeMs(): Long {
        return 0
    }
    open fun getVideoWidth(): Int {
        return 0
    }
    open fun getVideoHeight(): Int {
        return 0
    }
    open fun getPlayerViewWidth(): Int {
        return 0
    }
    open fun getPlayerViewHeight(): Int {
        return 0
    }
    open fun getBitrate(): Int {
        return 0
    }
    open fun getAvgBitrate(): Int {
        return 0
    }
    open fun getRemainBufferTime(): Long {
        return 0
    }
    /**
     * The default returns null rather than an empty list for all three track lists.
     */
    open fun getVideoTrackList(): ArrayList<TrackInfo>? {
        return null
    }
    open fun getAudioTrackList(): ArrayList<TrackInfo>? {
        return null
    }
    open fun getTextTrackList(): ArrayList<TrackInfo>? {
        return null
    }

    open fun getHDCPLevel(): String {
        return ""
    }

    open fun getHDCPMaxLevel(): String {
        return ""
    }

    open fun getFrameRate(): Float {
        return 0f
    }

    open fun getCurrentTrackInfo(trackType: Int): TrackInfo? {
        return null
    }

    /**
     * Both z-order hooks do nothing unless a subclass overrides them.
     */
    open fun setZOrderOnTop() {}
    open fun setZReOrderView() {}
}
