/*
 * Plays a stream with the platform MediaPlayer and draws it on a SurfaceView that fills this
 * layout. initPlayer must run first: it builds the player and routes its callbacks to the
 * VideoEventListener, and setVideoURI then resets it and prepares asynchronously. Until the
 * prepared callback sets isPrepared, most controls are ignored and the getters return 0, while a
 * start request is held in startPosition and replayed once preparation ends. The SurfaceHolder
 * callbacks attach and detach the display as the surface appears and goes away.
 */
package kr.co.garmelix.pooq.player.videoview

import android.content.Context
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.net.Uri
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.FrameLayout
import lib.app.common.util.log.LogTagHelper

/**
 * The NATIVE player of VideoView: the platform MediaPlayer drawn on a SurfaceView. It has no DRM
 * and no track choice; VideoView starts it from setVideoPath.
 */
class NativePlayerView(context: Context) : FrameLayout(context), PlayerView, SurfaceHolder.Callback {

    private var mediaPlayer: MediaPlayer? = null
    private val surfaceView = SurfaceView(context)
    private var videoListener: VideoEventListener? = null
    /**
     * Set true only by the prepared callback; setVideoURI, stop and release clear it.
     */
    private var isPrepared = false
    /**
     * -1 means no start is pending. For example, start(5000) before preparation stores 5000, and
     * the prepared callback then calls start(5000), which seeks and plays.
     */
    private var startPosition = -1

    init {
        addView(surfaceView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Without this registration the display would be attached only when setVideoURI finds a
        // valid surface already in place.
        surfaceView.holder.addCallback(this)
    }

    override val isPlaying: Boolean
        get() = isPrepared && mediaPlayer?.isPlaying ?: false

    override fun initPlayer(useMobileNetwork: Boolean) {
        mediaPlayer = MediaPlayer().apply {
            setOnPreparedListener {
                isPrepared = true
                videoListener?.onPrepare()
                // The check is >= 0, so the plain start() that stored 0 still begins playback
                // here.
                if (startPosition >= 0) {
                    start(startPosition)
                }
            }
            setOnCompletionListener { videoListener?.onComplete() }
            // Passes true when the seek landed at or past the end, for example a seek to the full
            // duration.
            setOnSeekCompleteListener { videoListener?.onSeekComplete(it.currentPosition >= it.duration) }
            setOnBufferingUpdateListener { _, percent -> videoListener?.onBufferUpdate(percent) }
            setOnVideoSizeChangedListener { _, width, height -> videoListener?.onVideoSizeChanged(width, height) }
            setOnInfoListener { _, what, _ ->
                when (what) {
                    MediaPlayer.MEDIA_INFO_BUFFERING_START -> videoListener?.onBufferBegin()
                    MediaPlayer.MEDIA_INFO_BUFFERING_END -> videoListener?.onBufferEnd()
                }
                false
            }
            setOnErrorListener { _, what, extra ->
                LogTagHelper.d(logTag, "onError what = $what, extra = $extra")
                // Chooses by extra, not what: MEDIA_ERROR_IO and MEDIA_ERROR_TIMED_OUT both give
                // IO, and any extra not listed gives UNKNOWN.
                val errorType = when (extra) {
                    MediaPlayer.MEDIA_ERROR_UNSUPPORTED -> VideoView.ErrorType.UNSUPPORTED
                    MediaPlayer.MEDIA_ERROR_IO, MediaPlayer.MEDIA_ERROR_TIMED_OUT -> VideoView.ErrorType.IO
                    MediaPlayer.MEDIA_ERROR_MALFORMED -> VideoView.ErrorType.PROTOCOL
                    else -> VideoView.ErrorType.UNKNOWN
                }
                videoListener?.onError(errorType.toString())
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                true
            }
        }
    }

    override fun setVideoListener(listener: VideoEventListener?) {
        videoListener = listener
    }

    override fun setProperties(bufferTimeMs: Int, defaultBitrate: Int) {
    }

    override fun setMediaDrmInfo(hostUrl: String, optionalHeaderKey: String, optionalHeaderValue: String) {
    }

    /**
     * drmLicenseUrl holds the request headers of the stream.
     */
    override fun setVideoURI(uri: Uri, drmLicenseUrl: Map<String, String>?, position: Long) {
        // Nothing happens if initPlayer was never called or release already ran.
        mediaPlayer?.run {
            // reset puts the player back to idle so setDataSource is allowed, and the flags are
            // cleared so a start left over from the last stream cannot fire on this one.
            reset()
            isPrepared = false
            startPosition = -1
            setDataSource(context, uri, drmLicenseUrl)
            // If the surface is not valid yet, surfaceCreated attaches the display later.
            if (surfaceView.holder.surface?.isValid == true) {
                setDisplay(surfaceView.holder)
            }
            // Returns at once; isPrepared turns true only in the prepared callback.
            prepareAsync()
        }
    }

    /**
     * Before prepare finishes the start is kept and done once prepared.
     */
    override fun start() {
        start(0)
    }

    override fun start(position: Int) {
        val player = mediaPlayer ?: return
        if (!isPrepared) {
            startPosition = position
            return
        }
        startPosition = -1
        // A position of 0, as sent by start(), plays from where the player stands without seeking.
        if (position > 0) {
            player.seekTo(position)
        }
        player.start()
        videoListener?.onStartComplete()
    }

    override fun pause() {
        if (isPrepared) {
            mediaPlayer?.pause()
        }
    }

    override fun resume() {
        if (isPrepared) {
            mediaPlayer?.start()
            videoListener?.onResumeComplete()
        }
    }

    override fun stop() {
        // onStopComplete is sent even if the player was never prepared, and afterwards the
        // controls stay ignored until a new setVideoURI finishes preparing.
        if (isPrepared) {
            mediaPlayer?.stop()
        }
        isPrepared = false
        videoListener?.onStopComplete()
    }

    override fun release() {
        mediaPlayer?.release()
        // Clearing the reference turns every later call that goes through mediaPlayer?. into a
        // no-op.
        mediaPlayer = null
        isPrepared = false
    }

    override fun seekTo(position: Int) {
        if (isPrepared) {
            mediaPlayer?.seekTo(position)
        }
    }

    override fun setPlaySpeed(speed: Float) {
        if (isPrepared) {
            mediaPlayer?.let {
                // Setting a nonzero speed can start playback, so a player that was paused is
                // paused again.
                val wasPlaying = it.isPlaying
                it.playbackParams = PlaybackParams().setSpeed(speed)
                if (!wasPlaying) {
                    it.pause()
                }
            }
        }
    }

    override fun setScalingMode(scaleType: VideoView.ScaleType) {
        mediaPlayer?.setVideoScalingMode(
            when (scaleType) {
                // Only ASPECT_FILL crops; every other ScaleType fits the whole frame.
                VideoView.ScaleType.ASPECT_FILL -> MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
                else -> MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT
            }
        )
    }

    override fun getCurrentPosition(): Int {
        return if (isPrepared) mediaPlayer?.currentPosition ?: 0 else 0
    }

    override fun getLiveCurrentPosition(): Int {
        // No separate live clock is kept, so live and normal positions are equal here.
        return getCurrentPosition()
    }

    override fun getDuration(): Int {
        return if (isPrepared) mediaPlayer?.duration ?: 0 else 0
    }

    override fun getVideoWidth(): Int {
        // Unlike getDuration, this skips the isPrepared check and reads the player directly.
        return mediaPlayer?.videoWidth ?: 0
    }

    override fun getVideoHeight(): Int {
        return mediaPlayer?.videoHeight ?: 0
    }

    override fun getCurrentBitrate(): Int {
        return 0
    }

    override fun isAbr(): Boolean {
        return false
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // Attaching here covers the case where setVideoURI ran before the surface existed.
        mediaPlayer?.setDisplay(holder)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // The display is detached so the player no longer draws to a surface that is being
        // destroyed.
        mediaPlayer?.setDisplay(null)
    }

    companion object {
        private val logTag = LogTagHelper.makeLogTag(NativePlayerView::class.java)
    }
}
