/*
 * Declares the contract a media player exposes: commands that start, pause, resume, stop and
 * release playback, getters for media and view state, device capability checks, and setters for
 * tracks, bandwidth, volume, rate, scaling, user and DRM data. Events flow back through the nested
 * Listener, which callers register with setListener; the interface holds no state of its own.
 */
package com.priterix

import com.priterix.model.AdMetadata
import com.priterix.model.EventItem
import com.priterix.model.TrackItem
import com.priterix.utils.ContentQuality
import com.priterix.utils.ContentType
import com.priterix.utils.ScaleType

import java.util.ArrayList
import java.util.HashMap

interface IQuaraniaPlayer {

    /**
     * Kotlin overrides inherit these defaults and may not redeclare them, so HD quality and a
     * start point of 0 are fixed here for every implementation.
     */
    fun play(contentId: String, contentType: ContentType, quality: ContentQuality = ContentQuality.HD, startPoint: Long = 0) : Int

    /**
     * A call with only a String, such as play(uri), resolves to this overload, because the other
     * one also needs a ContentType.
     */
    fun play(mediaUri: String, startPoint: Long = 0) : Int

    fun resume() : Int

    fun pause() : Int

    fun stop() : Int

    fun stopForAd() : Int

    fun release() : Int

    //get
    fun getDuration() : Long

    fun getCurrentPosition() : Long

    fun getVideoResolution() : String

    fun getVideoWidth() : Int

    fun getVideoHeight() : Int

    fun getBitrate() : Int

    fun getPlayBackRate() : Float

    fun getAudioTrackList() : ArrayList<TrackItem>

    fun getTextTrackList() : ArrayList<TrackItem>

    fun getVideoTrackList() : ArrayList<TrackItem>

    /**
     * A null result must be handled by callers, as must the nullable subtitle and audio MIME
     * getters below.
     */
    fun getCurrentAudioLanguage() : String?

    fun getCurrentSubtitleLanguage() : String?

    fun getVideoFormat(): String

    fun getVideoCodec(): String

    fun getAudioSampleMimeType(): String?

    fun getVolume(): Float

    fun isPlaying() : Boolean

    fun isPrepared() : Boolean

    fun getRemainBufferTime() : Long

    fun getPreparedTimeMs() : Long

    fun getCurrentScaleMode() : ScaleType
    fun getPlayerViewWidth(): Int
    fun getPlayerViewHeight(): Int

    /**
     * As a var, every implementation must supply both a getter and a setter.
     */
    var isAutoPlay: Boolean

    //is support
    fun isSupportDolbyATMOS(): Boolean

    fun isSupportDolbyVision(): Boolean

    fun isSupportHDR10(): Boolean

    fun isSupportWideVine(): Boolean

    //set
    fun seekTo(positionMs:Long) : Int

    fun setDebug(isDebug:Boolean)

    fun setAudioTrack(groupIndex: Int, trackIndex: Int) : Int

    fun setTextTrack(groupIndex: Int, trackIndex: Int) : Int

    fun setDisableTextTrack() : Int

    /**
     * isResetFormat is false unless a caller passes it.
     */
    fun setVideoTrack(groupIndex: Int, trackIndex: Int, isResetFormat : Boolean = false) : Int

    fun setMinMaxBandwidth(videoMinBitrate: Int, videoMaxBitrate: Int) : Int

    fun setVolume(volume: Float) : Int

    fun mute(isMute: Boolean) : Int

    fun setPlaybackRate(rate: Float) : Int

    fun setScaleMode(scaleMode: ScaleType) : Int

    /**
     * Only guid, api_key and credential are required; every later parameter defaults to null.
     */
    fun setUserInfo(
        guid: String,
        api_key: String,
        credential: String,
        pooqzone_token: String? = null,
        partner_code: String? = null,
        permission: String? = null,
        device_service_type: String? = null,
        profile_id: String? = null,
        user_number: String? = null,
        user_login_type: String? = null,
        user_host: String? = null
    ) : Int

    /**
     * The parameter type is HashMap, not Map, so a plain read-only Map cannot be passed without
     * copying.
     */
    fun setDrmMeta(
        type: String,
        meta: HashMap<String, String>
    )

    fun setNetworkHeader(header:Map<String, String>)

    fun setZOrderOnTop()
    fun setZReOrderView()

    fun setResizePlayerView(width: Int, height: Int)

    fun setSupportAudioFocus(isSupport: Boolean)

    //set listener
    fun setListener(listener: Listener)

    /**
     * No callback has a default body, so an implementer must override all eighteen.
     */
    interface Listener {

        fun onPrepareBegin()

        fun onPrepareDone()

        fun onBufferingBegin()

        fun onBufferingDone()

        fun onSeekDone()

        fun onAdStart()

        fun onAdCompleted()

        fun onCompleted()

        // It carries no value, so a listener that needs the duration has to query it, for example
        // through getDuration.
        fun onDuration()

        fun onProgress(time: Long)

        fun onError(errorInfo: EventItem?)

        fun onVideoSizeChanged(width: Int, height: Int)

        fun onBookmark()

        fun onBrazeSend()

        fun onAdProgress(time: Long)

        fun onAdError()

        fun onMetadata(ad: AdMetadata?)

        fun onPlayWhenReadyChanged(isPlaying: Boolean, reason:Int)

    }
}
