/*
 * Hosts one player view, native or Exo-based, inside a FrameLayout, sends playback commands down
 * to it and relays its events up to an outer listener. The constructor inflates the base layout
 * and builds the inner listener. initVideoView must then create the player view, because most
 * commands do nothing while videoView is null. The inner listener forwards each event, and on
 * prepare, seek, stop, completion or a missing file it also starts or releases four Handler-based
 * polling timers. Each timer re-posts itself only while its handler field is non-null, so clearing
 * that field through a release method ends the loop.
 */
package kr.co.garmelix.pooq.player.videoview

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import media.player.core.sdk.R
import com.priterix.player.model.TrackInfo
import lib.app.common.util.log.LogTagHelper

class VideoView : FrameLayout {
    /**
     * Stays null until createVideoView builds a player for the current playerType, and destroy
     * sets it back to null. While it is null, most commands here return defaults or do nothing.
     */
    var videoView: PlayerView? = null
    var videoListener: VideoEventListener? = null
    /**
     * This listener, not videoListener, is the one handed to the player view. It forwards each
     * event outward and drives the timers on the way.
     */
    var innerVideoListener: VideoEventListener? = null
    var uri: Uri? = null
    var subTitleUri: Uri? = null

    /**
     * Set to true in onPrepare and never reset in this class.
     */
    var isPrepared = false

    var videoViewCreateTimeMs = 0L
    /**
     * The delay from player creation to onPrepare: created at 1000 ms and prepared at 3500 ms
     * gives 2500.
     */
    var preparedTimeMs = 0L
    /**
     * Decides which view createVideoView builds and which branch each Exo-only call takes.
     * initVideoView overwrites it.
     */
    var playerType =
        PlayerType.EXO
    var subTitleLanguage =
        "unknown"
    var scaleType =
        ScaleType.SCREEN_FILL
    /**
     * NONE means no override has been chosen. getVideoScaleType then reports scaleType, while
     * setVideoPath applies ASPECT_FIT.
     */
    var tempScaleType =
        ScaleType.NONE
    var quality =
        Quality.SD
    var playSpeed =
        PlaySpeed.SPEED1

    var contentType =
        ContentType.VOD

    var view: FrameLayout? = null
    /**
     * These are created at construction but post nothing. The start timer methods replace them
     * with fresh instances before posting.
     */
    var bookmarkHandler: Handler? = BookmarkHandler(this)
    var progressHandler: Handler? = ProgressHandler(this)
    var durationHandler: Handler? = DurationHandler(this)
    var adProgressHandler: Handler? = AdProgressHandler(this)

    /**
     * Empty until the first onVideoSizeChanged, then for example "1280x720".
     */
    var currentVideoSize = ""

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(
        context, attrs, defStyle
    ) {
        // The layout is inflated first, so it becomes the first child and the later player view is
        // drawn above it.
        inflateLayout()
        // Built before any createVideoView call, which passes this listener to the new player.
        createInnerListener()
    }

    private fun createVideoView(useMobileNetwork: Boolean) {
        // Builds only once. Calling initVideoView again with another playerType keeps the existing
        // view unless destroy ran first.
        if (videoView == null) {

            when (playerType) {
                PlayerType.NATIVE -> videoView = NativePlayerView(context)
                PlayerType.EXO -> videoView = ExoPlayerView(context)
                // MULTIVIEW, UWV and VR build nothing, so the early return below leaves this
                // container without a player.
                PlayerType.MULTIVIEW -> { }
                PlayerType.UWV -> { }
                PlayerType.VR -> { }
            }

            if (videoView == null) return

            val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            layoutParams.gravity = Gravity.END
            (videoView as View).layoutParams = layoutParams
            addView(videoView as View)

            videoView?.initPlayer(useMobileNetwork)
            videoView?.setVideoListener(innerVideoListener)

            // Stamped after initPlayer, so preparedTimeMs counts from here.
            videoViewCreateTimeMs = System.currentTimeMillis()
            LogTagHelper.d(logTag, "createVideoView - videoViewCreateTimeMs = $videoViewCreateTimeMs")
        }
    }

    /**
     * UHD, the top quality, sets no cap. AUDIO and AUTO fall to 200000, which is lower than
     * MOBILE.
     */
    private fun qualityToBitrate(quality: Quality): Int {
        return when (quality) {
            Quality.MOBILE -> 250000
            Quality.SD -> 500000
            Quality.HD -> 2000000
            Quality.FHD -> 5000000
            Quality.UHD -> Int.MAX_VALUE
            else -> 200000
        }
    }

    private fun inflateLayout() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with no parent and attachToRoot false, then attached explicitly by addView.
        view = inflater.inflate(R.layout.videoview, null, false) as FrameLayout
        addView(view)
    }

    private fun createInnerListener() {
        innerVideoListener = object : VideoEventListener {
            // Each query falls back to false, 0 or an empty string when no outer listener is set.
            override fun isQvod(): Boolean {
                return videoListener?.isQvod() ?: false
            }

            override fun getPlayTime(): Int {
                return videoListener?.getPlayTime() ?: 0
            }

            override fun getDefaultResolution(): String {
                return videoListener?.getDefaultResolution() ?: ""
            }

            override fun isForeground(): Boolean {
                return videoListener?.isForeground() ?: false
            }

            override fun isTablet(): Boolean {
                return videoListener?.isTablet() ?: false
            }

            override fun onBookmarkListener() {
                // Only bookmark events from the player view go through this check. BookmarkHandler
                // calls the outer listener directly.
                if (isPlaying) {
                    videoListener?.onBookmarkListener()
                }
            }

            override fun onDurationListener() {
                videoListener?.onDurationListener()
            }

            override fun onProgressListener(videoPosition: Int) {
                LogTagHelper.d(logTag, "onProgressListener videoPosition -- $videoPosition")
                LogTagHelper.d(logTag, "onProgressListener current Buffered -- ${getCurrentBuffered()}")
                videoListener?.onProgressListener(videoPosition)
            }

            override fun onAdProgressListener(videoPosition: Int) {
                LogTagHelper.d(logTag, "onAdProgressListener videoPosition -- $videoPosition")
                LogTagHelper.d(logTag, "onAdProgressListener current Buffered -- ${getCurrentBuffered()}")
                videoListener?.onAdProgressListener(videoPosition)
            }

            override fun onStartComplete() {
                LogTagHelper.d(logTag, "onStartComplete")
                videoListener?.onStartComplete()
                // Ad-progress polling restarts after each completed start, replacing any earlier
                // loop.
                startAdProgressTimer()
            }

            override fun onResumeComplete() {
            }

            override fun onStopComplete() {
                LogTagHelper.d(logTag, "onStopComplete")
                // Every timer is cancelled before the outer listener hears of the stop.
                releaseHandlers()
                videoListener?.onStopComplete()
            }

            override fun onPrepare() {
                LogTagHelper.d(logTag, "onPrepare")
                preparedTimeMs = System.currentTimeMillis() - videoViewCreateTimeMs
                LogTagHelper.d(logTag, "preparedTimeMs = $preparedTimeMs")
                isPrepared = true
                // Runs only when an outer listener exists and reports foreground. Otherwise the
                // media is marked prepared but neither started nor reported.
                videoListener?.run {
                    if (isForeground()) {
                        // The native player is not started here. setVideoPath starts it when
                        // useMobileNetwork is true. A play time of 120000 gives start(120000), and
                        // 0 gives a plain start().
                        if (playerType != PlayerType.NATIVE) {
                            val bookmarkPosition = getPlayTime() > 0
                            if (bookmarkPosition) {
                                start(getPlayTime())
                            } else if (!bookmarkPosition) {
                                start()
                            }
                        }
                        // This resolves to the outer listener's onPrepare, the receiver of run, so
                        // it does not recurse into this method.
                        onPrepare()
                    }
                }
            }

            override fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int) {
                currentVideoSize = "$videoWidth" + "x" + "$videoHeight"
                LogTagHelper.d(logTag, "onVideoSizeChanged = $currentVideoSize")
                videoListener?.onVideoSizeChanged(videoWidth, videoHeight)
            }

            override fun onBufferBegin() {
                LogTagHelper.d(logTag, "onBufferBegin")
                videoListener?.onBufferBegin()
            }

            override fun onBufferUpdate(percent: Int) {
                LogTagHelper.d(logTag, "onBufferUpdate percent-- $percent")
                videoListener?.onBufferUpdate(percent)
            }

            override fun onBufferEnd() {
                LogTagHelper.d(logTag, "onBufferEnd")
                videoListener?.onBufferEnd()
            }

            override fun onSeekComplete(isSeekEndPosition: Boolean) {
                LogTagHelper.d(logTag, "onSeekComplete isSeekEndPosition -- $isSeekEndPosition")
                videoListener?.onSeekComplete(isSeekEndPosition)
                // After any seek, the new position is reported at once through this listener and a
                // paused player is resumed. The bookmark, progress and ad timers then restart, but
                // the duration timer does not.
                videoView?.let { videoView ->
                    onProgressListener(getCurrentPosition())
                    if (!videoView.isPlaying) {
                        videoView.resume()
                    }
                }
                startBookmarkTimer()
                startProgressTimer()
                startAdProgressTimer()
            }

            override fun changeBitrate(bitrate: Long) {
                videoListener?.changeBitrate(bitrate)
            }

            override fun requestDefaultAudioTrack(audioTrackList: ArrayList<TrackInfo>) {
                videoListener?.requestDefaultAudioTrack(audioTrackList)
            }

            override fun requestDefaultTextTrack(textTrackList: ArrayList<TrackInfo>) {
                videoListener?.requestDefaultTextTrack(textTrackList)
            }

            override fun onError(errorString: String) {
                LogTagHelper.d(logTag, "onError errorString -- $errorString")
                videoListener?.onError(errorString)
            }

            override fun onComplete() {
                LogTagHelper.d(logTag, "onComplete")
                releaseHandlers()
                videoListener?.onComplete()
            }

            override fun isPreRollAdPlaying(): Boolean {
                // Falls back to false when no outer listener is set.
                return this@VideoView.videoListener?.run {
                    isPreRollAdPlaying()
                } ?: false
            }

            override fun metadataReceived(metaData: TextInformationFrame) {
                videoListener?.metadataReceived(metaData)
            }

            override fun onFileNotFound() {
                // Unlike stop and complete, the outer listener is told before the timers are
                // cancelled.
                videoListener?.onFileNotFound()
                releaseHandlers()
            }
        }
    }

    /**
     * removeMessages drops the pending tick. Setting the field to null stops a running tick from
     * re-arming, because each handler checks its own field before restarting.
     */
    private fun releaseAdProgressHandler() {
        adProgressHandler?.let {
            it.removeMessages(0)
            adProgressHandler = null
        }
    }

    /**
     * Called on pause, stop, destroy, completion and file-not-found. Any start or completed seek
     * then creates the handlers again.
     */
    private fun releaseHandlers() {
        releaseBookmarkHandler()
        releaseProgressHandler()
        releaseDurationHandler()
        releaseAdProgressHandler()
    }

    private fun releaseBookmarkHandler() {
        bookmarkHandler?.let {
            it.removeMessages(0)
            bookmarkHandler = null
        }
    }

    private fun releaseDurationHandler() {
        durationHandler?.let {
            it.removeMessages(0)
            durationHandler = null
        }
    }

    private fun releaseProgressHandler() {
        progressHandler?.let {
            it.removeMessages(0)
            progressHandler = null
        }
    }

    /**
     * Each start tears down the old handler and posts on a new one, so repeated calls never leave
     * two loops running. Without a player view the field stays null and nothing is posted. The
     * periods are ad 100 ms, progress 1 s, bookmark 10 s and duration 300000 ms (5 minutes).
     */
    private fun startAdProgressTimer() {
        releaseAdProgressHandler()
        if (videoView != null) {
            adProgressHandler = AdProgressHandler(this)
        }
        adProgressHandler?.sendEmptyMessageDelayed(0, 100)
    }

    private fun startBookmarkTimer() {
        releaseBookmarkHandler()
        if (videoView != null) {
            bookmarkHandler = BookmarkHandler(this)
        }
        bookmarkHandler?.sendEmptyMessageDelayed(0, 10000)
    }

    private fun startDurationTimer() {
        // The duration timer exists only for content where isQvod is true. Otherwise the existing
        // handler is left untouched.
        videoListener?.run {
            if (isQvod()) {
                releaseDurationHandler()
                if (videoView != null) {
                    // The this@VideoView label is needed because inside run the receiver is the
                    // listener.
                    durationHandler = DurationHandler(this@VideoView)
                }
                durationHandler?.sendEmptyMessageDelayed(0, 300000)
            }
        }
    }

    private fun startProgressTimer() {
        releaseProgressHandler()
        if (videoView != null) {
            progressHandler = ProgressHandler(this)
        }
        progressHandler?.sendEmptyMessageDelayed(0, 1000)
    }

    private fun setVideoScaleType(scaleType: ScaleType) {
        // Only records the choice. setVideoPath or setVideoTempScaleType applies it to the player.
        tempScaleType = scaleType
    }

    fun getSpeed(): PlaySpeed {
        return playSpeed
    }

    fun changeAudioTrack(trackType: Int, trackGroupIndex: Int) {
        // Acts on Exo players only. Every other type ignores the request.
        videoView?.run {
            when (playerType) {
                PlayerType.EXO -> (this as ExoPlayerView).changeAudioGroup(trackIndex = trackType)
                PlayerType.NATIVE -> { }
                PlayerType.MULTIVIEW -> { }
                PlayerType.UWV -> { }
                PlayerType.VR -> { }
            }
        }
    }

    fun changeTextTrack(trackGroupIndex: Int, trackIndex: Int) {
        videoView?.run {
            when (playerType) {
                PlayerType.EXO -> (this as ExoPlayerView).changeTextTrack(groupIndex = trackGroupIndex, trackIndex = trackIndex)
                PlayerType.NATIVE -> { }
                PlayerType.MULTIVIEW -> { }
                PlayerType.UWV -> { }
                PlayerType.VR -> { }
            }
        }
    }

    /**
     * A width of MATCH_PARENT fills both directions, and height is then ignored. This needs
     * a created player view, because the cast is unconditional.
     */
    fun changeVideoViewSize(width: Int, height: Int) {
        when (playerType) {
            // Exo hides its subtitle view before the resize.
            PlayerType.EXO -> (videoView as ExoPlayerView).showHideSubtitleView(View.INVISIBLE)
            PlayerType.NATIVE -> { }
            PlayerType.MULTIVIEW -> { }
            PlayerType.UWV -> { }
            PlayerType.VR -> { }
        }
        val layoutParams = if (width == LayoutParams.MATCH_PARENT) {
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        } else {
            LayoutParams(width, height)
        }
        // CENTER replaces the END gravity set at creation, so a smaller size is centred in this
        // container.
        layoutParams.gravity = Gravity.CENTER
        (videoView as View).run {
            this.layoutParams = layoutParams
            invalidate()
        }
    }

    /**
     * Releases the player, detaches its view, drops the outer listener and cancels all timers.
     * Without a player view it does nothing. Afterwards createVideoView can build a new player.
     */
    fun destroy() {
        videoView?.run {
            release()
            videoView = null
            removeView(this as View)
            this@VideoView.videoListener = null
            releaseHandlers()
        }
    }

    fun disableTextTrack() {
        videoView?.run {
            when (playerType) {
                PlayerType.EXO -> (this as ExoPlayerView).disableTrack()
                PlayerType.NATIVE -> { }
                PlayerType.MULTIVIEW -> { }
                PlayerType.UWV -> { }
                PlayerType.VR -> { }
            }
        }
    }

    fun getAudioGroupList(): ArrayList<TrackInfo>? {
        return videoView?.run {
            when (playerType) {
                PlayerType.EXO -> (this as ExoPlayerView).getAudioGroupList()
                PlayerType.NATIVE -> null
                PlayerType.MULTIVIEW -> null
                PlayerType.UWV -> null
                PlayerType.VR -> null
            }
        }
    }

    /**
     * The EXO branch casts without a null check, so it needs a created player view. Other types
     * report "unknown". getVideoCodec and getVideoFormat follow the same pattern.
     */
    fun getAudioSampleMimeType(): String {
        return when (playerType) {
            PlayerType.EXO -> (videoView as ExoPlayerView).getAudioSampleMimeType()
            PlayerType.NATIVE -> "unknown"
            PlayerType.MULTIVIEW -> "unknown"
            PlayerType.UWV -> "unknown"
            PlayerType.VR -> "unknown"
        }
    }

    fun getAudioTrackList(): ArrayList<TrackInfo>? {
        return videoView?.run {
            when (playerType) {
                PlayerType.EXO -> (this as ExoPlayerView).getAudioTrackList()
                PlayerType.NATIVE -> null
                PlayerType.MULTIVIEW -> null
                PlayerType.UWV -> null
                PlayerType.VR -> null
            }
        }
    }

    fun getCurrentBitrate(): Int {
        return videoView?.getCurrentBitrate() ?: 0
    }


    /**
     * Non-Exo types return -1, which isBufferEmpty compares against the playback position.
     */
    fun getCurrentBuffered(): Int {
        return when (playerType) {
            PlayerType.EXO -> (videoView as ExoPlayerView).getBufferedPosition()

            PlayerType.NATIVE -> {
                -1
            }
            PlayerType.MULTIVIEW -> -1
            PlayerType.UWV -> -1
            PlayerType.VR -> -1
        }
    }

    fun getCurrentPosition(): Int {
        // For live types the live position is used, unless a pre-roll ad is playing, in which case
        // the ordinary position is used. With no outer listener the ordinary position is used.
        // Every path gives 0 when there is no player.
        return when (contentType) {
            ContentType.LIVE, ContentType.LM, ContentType.BBLIVE ->
                videoListener?.run {
                    if (isPreRollAdPlaying()) {
                        videoView?.getCurrentPosition() ?: 0
                    } else {
                        videoView?.getLiveCurrentPosition() ?: 0
                    }
                } ?: videoView?.getCurrentPosition() ?: 0
            else -> videoView?.getCurrentPosition() ?: 0
        }
    }

    fun getDuration(): Int {
        return videoView?.getDuration() ?: 0
    }

    fun getTextTrackList(): ArrayList<TrackInfo>? {
        return videoView?.run {
            when (playerType) {
                PlayerType.EXO -> (this as ExoPlayerView).getTextTrackList()
                PlayerType.NATIVE -> null
                PlayerType.MULTIVIEW -> null
                PlayerType.UWV -> null
                PlayerType.VR -> null
            }
        }
    }

    fun getVideoCodec(): String {
        return when (playerType) {
            PlayerType.EXO -> (videoView as ExoPlayerView).getVideoCodec()
            PlayerType.NATIVE -> "unknown"
            PlayerType.MULTIVIEW -> "unknown"
            PlayerType.UWV -> "unknown"
            PlayerType.VR -> "unknown"
        }
    }

    fun getVideoFormat(): String {
        return when (playerType) {
            PlayerType.EXO -> (videoView as ExoPlayerView).getVideoFormat()
            PlayerType.NATIVE -> "unknown"
            PlayerType.MULTIVIEW -> "unknown"
            PlayerType.UWV -> "unknown"
            PlayerType.VR -> "unknown"
        }
    }

    fun getVideoHeight(): Int {
        return videoView?.getVideoHeight() ?: 0
    }

    fun getVideoPreparedTimeMs(): String {
        // Milliseconds as text, "0" until the first onPrepare.
        return preparedTimeMs.toString()
    }

    /**
     * With tempScaleType NONE and scaleType SCREEN_FILL this returns SCREEN_FILL. With
     * tempScaleType ASPECT_FILL it returns ASPECT_FILL.
     */
    fun getVideoScaleType() =
        when (tempScaleType) {
            ScaleType.NONE -> scaleType
            else -> tempScaleType
        }

    fun getVideoSizeString(): String {
        return currentVideoSize
    }

    fun getVideoViewHeight(): Int =
        (videoView as View).height

    fun getVideoViewWidth(): Int =
        (videoView as View).width

    fun getVideoWidth(): Int {
        return videoView?.getVideoWidth() ?: 0
    }

    fun getMaxBufferSize() =
        -1

    fun initVideoView(playerType: PlayerType, scaleType: ScaleType, useMobileNetwork: Boolean) {
        // Set first because createVideoView reads playerType. The scale type is then stored as the
        // override.
        this.playerType = playerType
        createVideoView(useMobileNetwork)
        setVideoScaleType(scaleType)
    }

    fun isAbr(): Boolean {
        return videoView?.isAbr() ?: false
    }

    fun isBufferEmpty(): Boolean {
        // Compares the buffered position with the playback position. Buffered 30000 with position
        // 30000 counts as empty. For a non-Exo player, -1 is at or below any position of -1 or
        // more.
        val currentBuffer = getCurrentBuffered()
        val position = videoView?.getCurrentPosition() ?: 0
        return (currentBuffer <= position)
    }

    val isPlaying: Boolean
        get() {
            return videoView?.isPlaying ?: false
        }

    fun pause() {
        videoView?.run {
            pause()
            // Pausing stops all polling. It resumes through start or a completed seek.
            releaseHandlers()
        }
    }

    fun reOrderVideoView() {
        videoView?.run {
            // Removing and re-adding the player moves it to the end of the child order, above the
            // inflated layout.
            removeView(this as View)
            addView(this as View)
            setZOrderTop()
            this@VideoView.invalidate()
        }
    }

    fun seekTo(position: Int) {
        videoView?.seekTo(position)
    }

    fun seekToNext(offset: Int): Boolean {
        // Refuses within the last 6 s, and otherwise clamps the target to 5 s before the end. With
        // duration 600000, position 590000 and offset 10000, the target 600000 becomes 595000. At
        // position 595000, which is past 594000, it returns false.
        if (getCurrentPosition() > (getDuration() - 6000)) {
            return false
        }
        var newPosition = getCurrentPosition() + offset
        if (newPosition > (getDuration() - 5000)) {
            newPosition = getDuration() - 5000
        }
        videoView?.seekTo(newPosition)
        return true
    }

    fun seekToPrevious(offset: Int): Boolean {
        // Refuses in the first second and clamps the target at 0. Position 3000 with offset 10000
        // seeks to 0.
        if (getCurrentPosition() < 1000) {
            return false
        }
        var newPosition = getCurrentPosition() - offset
        if (newPosition < 0) {
            newPosition = 0
        }
        videoView?.run {
            seekTo(newPosition)
        }

        return true
    }

    fun setDebugTextView(tvDebug: TextView) {
        // Casts to ExoPlayerView whenever a player exists, whatever playerType is.
        videoView?.run {
            (this as ExoPlayerView).setDebugTextView(tvDebug)
        }
    }

    fun setMediaDrmInfo(hostUrl: String, optionalHeaderKey: String, optionalHeaderValue: String) {
        videoView?.setMediaDrmInfo(hostUrl, optionalHeaderKey, optionalHeaderValue)
    }

    fun setResolution(quality: Quality) {
        when (playerType) {
            // Only Exo receives a cap. For example, HD caps the bitrate at 2000000.
            PlayerType.EXO -> (videoView as ExoPlayerView).setMaxBitrate(bitrate = qualityToBitrate(quality = quality))
            PlayerType.NATIVE -> { }
            PlayerType.MULTIVIEW -> { }
            PlayerType.UWV -> { }
            PlayerType.VR -> { }
        }
    }

    fun setSpeed(playSpeed: PlaySpeed) {
        // The stored speed outlives the player and is applied again on every setVideoPath.
        this.playSpeed = playSpeed
        videoView?.setPlaySpeed(speed = playSpeed.speed)
    }

    fun setSpeed(speed: Float) {
        // Matches exact floats. Any other value, such as 0.75f or 3.0f, becomes SPEED1, which is
        // 1.0.
        playSpeed = when (speed) {
            0.5f -> PlaySpeed.SPEED05
            1.25f -> PlaySpeed.SPEED125
            1.5f -> PlaySpeed.SPEED15
            1.75f -> PlaySpeed.SPEED175
            2.0f -> PlaySpeed.SPEED2
            else -> PlaySpeed.SPEED1
        }
        videoView?.setPlaySpeed(speed = playSpeed.speed)
    }

    fun setVideoPath(
        contentType: ContentType,
        path: String,
        subTitlePath: String,
        subTitleLanguage: String,
        drmLicenseUrl: Map<String, String>?,
        useMobileNetwork: Boolean
    ) {
        // The subtitle URI and language are only stored here. Loading is left to the shorter
        // overload.
        subTitleUri = Uri.parse(subTitlePath)
        this.subTitleLanguage = subTitleLanguage

        setVideoPath(contentType = contentType, path = path, drmLicenseUrl = drmLicenseUrl, useMobileNetwork = useMobileNetwork)
    }

    fun setVideoPath(
        contentType: ContentType,
        path: String,
        drmLicenseUrl: Map<String, String>?,
        useMobileNetwork: Boolean
    ) {
        // The order of steps is: store the URI and type, set player properties, load the URI from
        // the bookmark position, then apply speed and scale and, for non-Exo types, possibly
        // start.
        uri = Uri.parse(path)
        this.contentType = contentType
        // QVOD content below API 24 (N) gets 300000 as its default bitrate. Everything else gets
        // -1.
        val defaultBitrate = if (contentType == ContentType.QVOD && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            300000
        } else {
            -1
        }
        videoView?.run {
            setProperties(26000, defaultBitrate)
        }

        // The start position comes from the outer listener's play time, and is 0 without a
        // listener.
        val position = videoListener?.getPlayTime() ?: 0
        LogTagHelper.d(logTag, "setVideoURI uri = ${uri.toString()}, position = ${position.toLong()}")
        videoView?.run {
            setVideoURI(uri = uri!!, drmLicenseUrl = drmLicenseUrl, position = position.toLong())
        }

        setSpeed(playSpeed = playSpeed)
        // With no override this applies ASPECT_FIT, even though getVideoScaleType would then
        // report scaleType.
        when (tempScaleType) {
            ScaleType.NONE -> setVideoScaleMode(scaleType = ScaleType.ASPECT_FIT)
            else -> setVideoScaleMode(scaleType = tempScaleType)
        }

        // Exo waits for onPrepare, which starts it from the bookmark. Other types start here only
        // when useMobileNetwork is true.
        if (playerType != PlayerType.EXO) {
            if (useMobileNetwork) {
                start()
            }
        }
    }

    fun setVideoScaleMode(scaleType: ScaleType) {
        videoView?.setScalingMode(scaleType = scaleType)
    }

    fun setVideoTempScaleType(scaleType: ScaleType) {
        // Unlike setVideoScaleType, this applies at once, and the choice also carries into the
        // next setVideoPath.
        tempScaleType = scaleType
        setVideoScaleMode(scaleType = scaleType)
    }

    fun setVolume(volume: Float) {
        videoView?.run {
            when (playerType) {
                PlayerType.EXO -> (this as ExoPlayerView).setVolume(volume = volume)
                PlayerType.NATIVE -> { }
                PlayerType.MULTIVIEW -> { }
                PlayerType.UWV -> { }
                PlayerType.VR -> { }
            }
        }
    }

    fun setZOrderTop() {
        videoView?.run {
            when (playerType) {
                PlayerType.EXO -> (this as ExoPlayerView).setZorderTop()
                PlayerType.NATIVE -> { }
                PlayerType.MULTIVIEW -> { }
                PlayerType.UWV -> { }
                PlayerType.VR -> { }
            }
        }
    }

    fun start() {
        // Both start overloads arm the bookmark, progress and ad timers. The duration timer is
        // armed only for QVOD content.
        videoView?.run {
            start()
            startBookmarkTimer()
            startProgressTimer()
            startDurationTimer()
            startAdProgressTimer()
        }
    }

    fun start(position: Int) {
        videoView?.run {
            start(position)
            startBookmarkTimer()
            startProgressTimer()
            startDurationTimer()
            startAdProgressTimer()
        }
    }

    fun stop() {
        // Stops and releases the player but keeps the videoView field and its view, unlike
        // destroy.
        videoView?.run {
            stop()
            release()
            releaseHandlers()
        }
    }

    /**
     * Every 100 ms, reports the position straight to the outer listener, skipping the inner
     * listener's logging. It re-arms only while adProgressHandler is non-null.
     */
    class AdProgressHandler(rootView: VideoView) : Handler() {
        private val videoView: VideoView

        init {
            this.videoView = rootView
        }

        override fun handleMessage(msg: Message) {
            val videoViewPosition = videoView.getCurrentPosition()
            videoView.run {
                videoListener?.onAdProgressListener(videoViewPosition)
                if (adProgressHandler != null) {
                    startAdProgressTimer()
                }
            }
        }
    }

    /**
     * Every 10 s, calls the outer listener's onBookmarkListener directly, so the inner listener's
     * isPlaying check does not apply here.
     */
    class BookmarkHandler(rootView: VideoView) : Handler() {
        private val videoView: VideoView

        init {
            this.videoView = rootView
        }

        override fun handleMessage(msg: Message) {
            videoView.run {
                getCurrentPosition()
                videoListener?.onBookmarkListener()
                if (bookmarkHandler != null) {
                    startBookmarkTimer()
                }
            }
        }
    }

    /**
     * Fires every 300000 ms and calls the outer listener's onDurationListener.
     */
    class DurationHandler(rootView: VideoView) : Handler() {
        private val videoView: VideoView

        init {
            this.videoView = rootView
        }

        override fun handleMessage(msg: Message) {
            videoView.run {
                videoListener?.onDurationListener()
                if (progressHandler != null) {
                    startDurationTimer()
                }
            }
        }
    }

    /**
     * Once per second, passes the current position to the outer listener and re-arms while
     * progressHandler is non-null.
     */
    class ProgressHandler(rootView: VideoView) : Handler() {
        private val videoView: VideoView

        init {
            this.videoView = rootView
        }

        override fun handleMessage(msg: Message) {
            videoView.run {
                val pos = getCurrentPosition()
                videoListener?.onProgressListener(pos)
                if (progressHandler != null) {
                    startProgressTimer()
                }

            }
        }
    }

    /**
     * toString returns value, so a string template prints "onairvod" for QVOD.
     */
    enum class ContentType(val value: String) {
        VOD("vod"),
        QVOD("onairvod"),
        LIVE("live"),
        MOVIE("movie"),
        TIMEMACHINE("timemachine"),
        DRM_MOVIE("drm_movie"),
        BBLIVE("baseballlive"),
        BBTIMEMACHINE("baseballtimemachine"),
        BBHL("bbhl"),
        VR("vr"),
        FIVEGX("5gx"),
        TLS("tls"),
        UWV("uwv"),
        LM("liveMultichannel"),
        VMV("vmv"),
        LMV("lml");

        override fun toString(): String {
            return value
        }
    }

    enum class PlayerType {
        NATIVE, EXO, MULTIVIEW, UWV, VR
    }

    enum class ErrorType {
        UNSUPPORTED, IO, PERMISSION, INVALID_STATE, PROTOCOL, UNKNOWN
    }

    enum class ScaleType {
        NONE, SCREEN_FILL, ASPECT_FIT, ASPECT_FILL
    }

    enum class StreamingProtocol(val value: String) {
        HLS("hls"),
        DASH("dash"),
        PROGRESS("progress"),
        DOWNLOAD("download");

        override fun toString(): String {
            return value
        }
    }

    enum class DrmInfoType(val value: String) {
        URL("url"),
        COOKIE("cookie");

        override fun toString(): String {
            return value
        }
    }

    enum class SupportFlag(val value: String) {
        SUPPORT("y"),
        UNSUPPORT("n");

        override fun toString(): String {
            return value
        }
    }

    enum class SupportState(val value: String) {
        SUPPORT("y"),
        UNSUPPORT("n");

        override fun toString(): String {
            return value
        }
    }

    /**
     * qualityToBitrate turns these into the bitrate caps used by setResolution.
     */
    enum class Quality(val value: String) {
        MOBILE("360p"),
        SD("480p"),
        HD("720p"),
        FHD("1080p"),
        UHD("2160p"),
        AUDIO("100p"),
        AUTO("auto");

        override fun toString(): String {
            return value
        }
    }

    /**
     * setSpeed(Float) maps back to these entries by exact match on speed.
     */
    enum class PlaySpeed(val speed: Float) {
        SPEED05(0.5f),
        SPEED1(1.0f),
        SPEED125(1.25f),
        SPEED15(1.5f),
        SPEED175(1.75f),
        SPEED2(2.0f)
    }

    enum class DynamicRange(val value: String) {
        SDR("SDR"), HDR10("HDR10"), DV("DV")
    }

    enum class VideoCodec(val value: String) {
        AVC("AVC"), HEVC("HEVC")
    }

    enum class AudioCodec(val value: String) {
        AAC("AAC"), ATMOS("ATMOS")
    }

    companion object {
        private val logTag = LogTagHelper.makeLogTag(VideoView::class.java)
        /**
         * Exposes the same tag used by this class's own log calls.
         */
        val TAG: String
            get() = logTag

        /**
         * A 16 by 9 ratio, so width divided by height is about 1.78.
         */
        const val SCREEN_RATIO_WIDTH = 16.0f
        const val SCREEN_RATIO_HEIGHT = 9.0f
    }
}
