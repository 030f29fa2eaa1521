/*
 * Lets VideoView drive any playback engine through one set of calls: set up with initPlayer and
 * setVideoListener, load with setVideoURI, play with start or start(position), and end with
 * release. In NativePlayerView, calls made before initPlayer or after release do nothing.
 */
package kr.co.garmelix.pooq.player.videoview

import android.net.Uri

/**
 * A player that VideoView places in its layout (ExoPlayerView, NativePlayerView). Positions and
 * durations are in milliseconds.
 */
interface PlayerView {
    val isPlaying: Boolean

    fun initPlayer(useMobileNetwork: Boolean)

    fun setVideoListener(listener: VideoEventListener?)

    fun setProperties(bufferTimeMs: Int, defaultBitrate: Int)

    fun setMediaDrmInfo(hostUrl: String, optionalHeaderKey: String, optionalHeaderValue: String)

    fun setVideoURI(uri: Uri, drmLicenseUrl: Map<String, String>?, position: Long)

    fun start()

    fun start(position: Int)

    fun pause()

    fun resume()

    fun stop()

    fun release()

    fun seekTo(position: Int)

    fun setPlaySpeed(speed: Float)

    fun setScalingMode(scaleType: VideoView.ScaleType)

    fun getCurrentPosition(): Int

    /**
     * NativePlayerView gives the same value as getCurrentPosition.
     */
    fun getLiveCurrentPosition(): Int

    fun getDuration(): Int

    fun getVideoWidth(): Int

    fun getVideoHeight(): Int

    fun getCurrentBitrate(): Int

    fun isAbr(): Boolean
}
