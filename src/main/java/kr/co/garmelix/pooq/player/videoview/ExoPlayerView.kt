/*
 * Wraps one ExoPlayer behind PlayerView. Settings from initPlayer, setProperties, setMediaDrmInfo
 * and setMaxBitrate are kept in fields, and setVideoURI builds the player from them on first use,
 * then loads the stream paused. The Player.Listener turns player callbacks into VideoEventListener
 * events, and the flags isBuffering, isPrepared, isSeeking and isStarting pair or limit each event
 * per transition. Playback controls act only while a player exists. release drops the player, so
 * the next setVideoURI builds a new one. Track lists and track selection address the player's
 * current track groups by their index.
 */
package kr.co.garmelix.pooq.player.videoview

import android.content.Context
import android.net.Uri
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.media3.ui.SubtitleView
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.priterix.player.model.TrackInfo
import lib.app.common.util.log.LogTagHelper

/**
 * The EXO player of VideoView: an ExoPlayer drawn on a SurfaceView, with a subtitle view above it.
 * The player is built when a source is set, so the properties given before that apply to it.
 */
class ExoPlayerView(context: Context) : FrameLayout(context), PlayerView {

    /**
     * Error strings handed to VideoEventListener.onError when the DRM session cannot be set up.
     */
    enum class DrmErrorCode(val value: String) {
        /**
         * Reported for every DRM error except an unsupported scheme or failed provisioning.
         */
        DRM_INIT("drm_init"),
        /**
         * Reported when the DRM scheme is unsupported or device provisioning fails.
         */
        DRM_PROVIDER("drm_provider");

        /**
         * Gives the lowercase string that onPlayerError passes to onError.
         */
        override fun toString(): String {
            return value
        }
    }

    /**
     * Null until setVideoURI first builds it, and null again after release.
     */
    private var player: ExoPlayer? = null
    /**
     * Kept so that setMaxBitrate can change the video bitrate cap of a player that already exists.
     */
    private var trackSelector: DefaultTrackSelector? = null
    /**
     * Created with the view, so it outlives player rebuilds and each new player draws on it.
     */
    private val surfaceView = SurfaceView(context)
    private val subtitleView = SubtitleView(context)
    private var debugTextView: TextView? = null
    private var videoListener: VideoEventListener? = null

    private var useMobileNetwork = true
    /**
     * 0 keeps the library's buffer durations; only a value above DEFAULT_MIN_BUFFER_MS changes the
     * maximum buffer.
     */
    private var bufferTimeMs = 0
    /**
     * -1 means no initial bandwidth estimate; only a positive value is passed to the bandwidth
     * meter.
     */
    private var defaultBitrate = -1
    /**
     * Cap on the video bitrate used in track selection; Int.MAX_VALUE means no limit.
     */
    private var maxBitrate = Int.MAX_VALUE
    /**
     * When non-null, setVideoURI attaches a Widevine configuration using this license URL and
     * drmHeaders.
     */
    private var drmHostUrl: String? = null
    private var drmHeaders: Map<String, String> = emptyMap()

    /**
     * Cleared for each new source and set at its first STATE_READY, which is when onPrepare fires.
     */
    private var isPrepared = false
    /**
     * Keeps onBufferBegin and onBufferEnd in pairs even when the player reports the same state
     * twice.
     */
    private var isBuffering = false
    /**
     * Set by seekTo so that the next STATE_READY reports onSeekComplete.
     */
    private var isSeeking = false
    /**
     * Set by start so that the next switch to playing reports onStartComplete once.
     */
    private var isStarting = false
    /**
     * The last reported video bitrate. changeBitrate fires only when the selected format's bitrate
     * differs from it.
     */
    private var currentBitrate = 0L

    init {
        addView(surfaceView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Added second, so the subtitle view draws over the video surface.
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override val isPlaying: Boolean
        get() = player?.isPlaying ?: false

    override fun initPlayer(useMobileNetwork: Boolean) {
        this.useMobileNetwork = useMobileNetwork
        // Replaces the selector. A player that is already built keeps the selector it was given,
        // so this only affects the next build.
        trackSelector = DefaultTrackSelector(context)
    }

    override fun setVideoListener(listener: VideoEventListener?) {
        videoListener = listener
    }

    override fun setProperties(bufferTimeMs: Int, defaultBitrate: Int) {
        // Read only in buildPlayer, so these values take effect only if set before the first
        // setVideoURI or after release.
        this.bufferTimeMs = bufferTimeMs
        this.defaultBitrate = defaultBitrate
    }

    override fun setMediaDrmInfo(hostUrl: String, optionalHeaderKey: String, optionalHeaderValue: String) {
        drmHostUrl = hostUrl
        // Only one optional header is kept, and each call replaces the previous map.
        drmHeaders = mapOf(optionalHeaderKey to optionalHeaderValue)
    }

    /**
     * drmLicenseUrl holds the request headers of the stream. The source is prepared paused at
     * position; VideoView starts it from onPrepare.
     */
    override fun setVideoURI(uri: Uri, drmLicenseUrl: Map<String, String>?, position: Long) {
        // The player is reused across sources, so a later source keeps the buffer and bandwidth
        // settings from the first build.
        val exoPlayer = player ?: buildPlayer()
        isPrepared = false
        // The entries of drmLicenseUrl become default request properties on every media request,
        // and redirects that change protocol (http to https) are followed.
        val dataSourceFactory = DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)
            .setDefaultRequestProperties(drmLicenseUrl ?: emptyMap())
        val mediaItem = MediaItem.Builder().setUri(uri)
        // The DRM settings are read on every call, so a setMediaDrmInfo made before this call
        // applies to this source.
        drmHostUrl?.let { hostUrl ->
            mediaItem.setDrmConfiguration(
                MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
                    .setLicenseUri(hostUrl)
                    .setLicenseRequestHeaders(drmHeaders)
                    .build()
            )
        }
        val mediaSource = DefaultMediaSourceFactory(dataSourceFactory).createMediaSource(mediaItem.build())
        // Stays paused after prepare; playback waits for start or resume.
        exoPlayer.playWhenReady = false
        // position, in milliseconds, becomes the start position and replaces any previous source.
        exoPlayer.setMediaSource(mediaSource, position)
        exoPlayer.prepare()
    }

    private fun buildPlayer(): ExoPlayer {
        // Reuses the selector from initPlayer when there is one; otherwise it makes one and stores
        // it for setMaxBitrate.
        val selector = trackSelector ?: DefaultTrackSelector(context).also { trackSelector = it }
        selector.setParameters(selector.buildUponParameters().setMaxVideoBitrate(maxBitrate))
        val loadControl = DefaultLoadControl.Builder()
        // Only a larger buffer overrides the defaults. A value at or below the default minimum
        // leaves all four durations unchanged, since the library requires the maximum buffer to be
        // at least the minimum.
        if (bufferTimeMs > DefaultLoadControl.DEFAULT_MIN_BUFFER_MS) {
            loadControl.setBufferDurationsMs(
                DefaultLoadControl.DEFAULT_MIN_BUFFER_MS,
                bufferTimeMs,
                DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS,
                DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS
            )
        }
        val bandwidthMeter = DefaultBandwidthMeter.Builder(context)
        if (defaultBitrate > 0) {
            // Seeds the bandwidth estimate so the first adaptive choice starts near defaultBitrate
            // instead of the meter's own guess.
            bandwidthMeter.setInitialBitrateEstimate(defaultBitrate.toLong())
        }
        val exoPlayer = ExoPlayer.Builder(context)
            .setTrackSelector(selector)
            .setLoadControl(loadControl.build())
            .setBandwidthMeter(bandwidthMeter.build())
            .build()
        // The surface and the listener stay attached to this player until release.
        exoPlayer.setVideoSurfaceView(surfaceView)
        exoPlayer.addListener(playerListener)
        player = exoPlayer
        return exoPlayer
    }

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            LogTagHelper.d(logTag, "onPlaybackStateChanged $playbackState")
            updateDebugText()
            when (playbackState) {
                Player.STATE_BUFFERING -> {
                    // BUFFERING may be reported repeatedly; only the first one after a READY
                    // raises onBufferBegin.
                    if (!isBuffering) {
                        isBuffering = true
                        videoListener?.onBufferBegin()
                    }
                }
                Player.STATE_READY -> {
                    // READY first ends any buffering phase, then handles the first prepare, then
                    // any pending seek, so onPrepare always comes before an onSeekComplete in the
                    // same callback.
                    if (isBuffering) {
                        isBuffering = false
                        videoListener?.onBufferEnd()
                    }
                    if (!isPrepared) {
                        isPrepared = true
                        // Track lists are available at this point, so the listener can choose
                        // default audio and text tracks before onPrepare.
                        getAudioTrackList()?.let { videoListener?.requestDefaultAudioTrack(it) }
                        getTextTrackList()?.let { videoListener?.requestDefaultTextTrack(it) }
                        videoListener?.onPrepare()
                    }
                    if (isSeeking) {
                        isSeeking = false
                        // Passes true when the seek landed at or past the end. With an unknown
                        // duration getDuration is 0, so any position gives true.
                        videoListener?.onSeekComplete(getCurrentPosition() >= getDuration())
                    }
                }
                // Each entry into the ENDED state reports onComplete.
                Player.STATE_ENDED -> videoListener?.onComplete()
                Player.STATE_IDLE -> { }
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            // Only the first switch to playing after start reports onStartComplete; resume does
            // not set isStarting.
            if (isPlaying && isStarting) {
                isStarting = false
                videoListener?.onStartComplete()
            }
        }

        override fun onIsLoadingChanged(isLoading: Boolean) {
            // bufferedPercentage is an estimate from 0 to 100 of the buffered position against the
            // duration.
            player?.let { videoListener?.onBufferUpdate(it.bufferedPercentage) }
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            videoListener?.onVideoSizeChanged(videoSize.width, videoSize.height)
        }

        override fun onTracksChanged(tracks: Tracks) {
            // Format.NO_VALUE when no video track is selected or its format has no bitrate; such
            // cases are not reported.
            val bitrate = selectedFormat(C.TRACK_TYPE_VIDEO)?.bitrate ?: Format.NO_VALUE
            if (bitrate != Format.NO_VALUE && bitrate.toLong() != currentBitrate) {
                currentBitrate = bitrate.toLong()
                videoListener?.changeBitrate(currentBitrate)
            }
            updateDebugText()
        }

        override fun onCues(cueGroup: androidx.media3.common.text.CueGroup) {
            // Cues go straight to the overlay view, which shows them only while it is visible.
            subtitleView.setCues(cueGroup.cues)
        }

        override fun onMetadata(metadata: Metadata) {
            for (i in 0 until metadata.length()) {
                val entry = metadata.get(i)
                // Only ID3 text frames are passed on, rebuilt as the TextInformationFrame type the
                // listener takes.
                if (entry is androidx.media3.extractor.metadata.id3.TextInformationFrame) {
                    videoListener?.metadataReceived(TextInformationFrame(entry.id, entry.description, entry.values))
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            LogTagHelper.d(logTag, "onPlayerError ${error.errorCodeName}")
            when (error.errorCode) {
                PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND,
                PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS -> {
                    // A missing file gets its own callback, while a bad HTTP status is reported as
                    // an IO error.
                    if (error.errorCode == PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND) {
                        videoListener?.onFileNotFound()
                    } else {
                        videoListener?.onError(VideoView.ErrorType.IO.toString())
                    }
                }
                PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED,
                PlaybackException.ERROR_CODE_DRM_PROVISIONING_FAILED -> videoListener?.onError(DrmErrorCode.DRM_PROVIDER.toString())
                PlaybackException.ERROR_CODE_DRM_UNSPECIFIED,
                PlaybackException.ERROR_CODE_DRM_CONTENT_ERROR,
                PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED,
                PlaybackException.ERROR_CODE_DRM_DISALLOWED_OPERATION,
                PlaybackException.ERROR_CODE_DRM_SYSTEM_ERROR,
                PlaybackException.ERROR_CODE_DRM_DEVICE_REVOKED,
                PlaybackException.ERROR_CODE_DRM_LICENSE_EXPIRED -> videoListener?.onError(DrmErrorCode.DRM_INIT.toString())
                PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED,
                PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES,
                PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED -> videoListener?.onError(VideoView.ErrorType.UNSUPPORTED.toString())
                else -> {
                    // Codes from 2000 to 2999 are PlaybackException's IO group (network, timeouts
                    // and similar) and are reported as IO; everything else is UNKNOWN.
                    if (error.errorCode in 2000..2999) {
                        videoListener?.onError(VideoView.ErrorType.IO.toString())
                    } else {
                        videoListener?.onError(VideoView.ErrorType.UNKNOWN.toString())
                    }
                }
            }
        }
    }

    override fun start() {
        player?.let {
            // isStarting is set before play so that the resulting onIsPlayingChanged reports
            // onStartComplete.
            isStarting = true
            it.play()
        }
    }

    override fun start(position: Int) {
        player?.let {
            // Seeks without setting isSeeking, so this start produces no onSeekComplete.
            it.seekTo(position.toLong())
            isStarting = true
            it.play()
        }
    }

    override fun pause() {
        player?.pause()
    }

    override fun resume() {
        player?.let {
            it.play()
            // onResumeComplete is reported as soon as play is requested, not when playback
            // actually resumes.
            videoListener?.onResumeComplete()
        }
    }

    override fun stop() {
        player?.let {
            it.stop()
            // stop keeps the player, but it must be prepared again before it can play.
            videoListener?.onStopComplete()
        }
    }

    override fun release() {
        player?.let {
            // Removed first so this view gets no further events from the old player.
            it.removeListener(playerListener)
            it.release()
        }
        player = null
        // isPrepared is reset so the next source reports onPrepare again; the other flags keep
        // their values.
        isPrepared = false
    }

    override fun seekTo(position: Int) {
        player?.let {
            // The STATE_READY that follows this seek reports onSeekComplete.
            isSeeking = true
            it.seekTo(position.toLong())
        }
    }

    override fun setPlaySpeed(speed: Float) {
        // Changes only the speed; the pitch stays at its default of 1.
        player?.playbackParameters = PlaybackParameters(speed)
    }

    override fun setScalingMode(scaleType: VideoView.ScaleType) {
        player?.videoScalingMode = when (scaleType) {
            // ASPECT_FILL crops the video to fill the view; every other scale type fits the video
            // inside the view.
            VideoView.ScaleType.ASPECT_FILL -> C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
            else -> C.VIDEO_SCALING_MODE_SCALE_TO_FIT
        }
    }

    override fun getCurrentPosition(): Int {
        // In milliseconds, cut to Int; 0 when there is no player.
        return player?.currentPosition?.toInt() ?: 0
    }

    /**
     * For a live window this is the position from the window's start in wall-clock time.
     */
    override fun getLiveCurrentPosition(): Int {
        val exoPlayer = player ?: return 0
        // currentLiveOffset is how far playback is behind the live edge, so duration minus it
        // gives the position from the window's start. Example: a 3600000 ms window with a 30000 ms
        // offset gives 3570000. Without a known offset it falls back to currentPosition.
        return if (exoPlayer.isCurrentMediaItemLive) {
            (exoPlayer.currentLiveOffset.takeIf { it != C.TIME_UNSET }?.let { exoPlayer.duration - it } ?: exoPlayer.currentPosition).toInt()
        } else {
            exoPlayer.currentPosition.toInt()
        }
    }

    override fun getDuration(): Int {
        val duration = player?.duration ?: C.TIME_UNSET
        // TIME_UNSET, an unknown duration such as before prepare, becomes 0.
        return if (duration == C.TIME_UNSET) 0 else duration.toInt()
    }

    override fun getVideoWidth(): Int {
        return player?.videoSize?.width ?: 0
    }

    override fun getVideoHeight(): Int {
        return player?.videoSize?.height ?: 0
    }

    override fun getCurrentBitrate(): Int {
        // The bitrate last seen in onTracksChanged; 0 before any has been seen.
        return currentBitrate.toInt()
    }

    /**
     * Adaptive when the playing video group holds more than one track.
     */
    override fun isAbr(): Boolean {
        // A video group with a single track cannot switch bitrates, so it counts as not adaptive.
        return player?.currentTracks?.groups?.any { it.type == C.TRACK_TYPE_VIDEO && it.isSelected && it.length > 1 } ?: false
    }

    fun getBufferedPosition(): Int {
        return player?.bufferedPosition?.toInt() ?: 0
    }

    private fun selectedFormat(trackType: Int): Format? {
        // Returns the first selected track of the first group of this type that has one selected.
        player?.currentTracks?.groups?.forEach { group ->
            if (group.type == trackType) {
                for (i in 0 until group.length) {
                    if (group.isTrackSelected(i)) {
                        return group.getTrackFormat(i)
                    }
                }
            }
        }
        return null
    }

    private fun trackList(trackType: Int): ArrayList<TrackInfo>? {
        val exoPlayer = player ?: return null
        val list = ArrayList<TrackInfo>()
        // groupIndex counts all of the player's groups, not only groups of this type, and
        // selectTrack expects that same index.
        exoPlayer.currentTracks.groups.forEachIndexed { groupIndex, group ->
            if (group.type == trackType) {
                for (trackIndex in 0 until group.length) {
                    val format = group.getTrackFormat(trackIndex)
                    // supported becomes 1 or 0, and missing strings become empty text. bitrate,
                    // width and height may be Format.NO_VALUE.
                    list.add(
                        TrackInfo(
                            format.id ?: "", trackType, groupIndex, trackIndex, format.label ?: "", format.language ?: "",
                            format.codecs ?: "", if (group.isTrackSupported(trackIndex)) 1 else 0, format.containerMimeType ?: "",
                            format.bitrate, format.width, format.height, format.sampleMimeType ?: ""
                        )
                    )
                }
            }
        }
        // An empty list means no groups of this type; null means there is no player.
        return list
    }

    fun getAudioTrackList(): ArrayList<TrackInfo>? {
        return trackList(C.TRACK_TYPE_AUDIO)
    }

    /**
     * One entry a group: the first track of each audio group.
     */
    fun getAudioGroupList(): ArrayList<TrackInfo>? {
        // distinctBy keeps only the first entry for each groupIndex.
        return trackList(C.TRACK_TYPE_AUDIO)?.let { list ->
            ArrayList(list.distinctBy { it.groupIndex })
        }
    }

    fun getTextTrackList(): ArrayList<TrackInfo>? {
        return trackList(C.TRACK_TYPE_TEXT)
    }

    /**
     * trackIndex is the index of the audio group in the player's track groups.
     */
    fun changeAudioGroup(trackIndex: Int) {
        // Always selects the group's first track, index 0.
        selectTrack(C.TRACK_TYPE_AUDIO, trackIndex, 0)
    }

    fun changeTextTrack(groupIndex: Int, trackIndex: Int) {
        selectTrack(C.TRACK_TYPE_TEXT, groupIndex, trackIndex)
        // Choosing a text track also shows the subtitle overlay that disableTrack hides.
        showHideSubtitleView(View.VISIBLE)
    }

    private fun selectTrack(trackType: Int, groupIndex: Int, trackIndex: Int) {
        val exoPlayer = player ?: return
        val groups = exoPlayer.currentTracks.groups
        // Indices that are out of range, or that point at a group of another type, are ignored.
        // Example: groupIndex 2 when there are only two groups does nothing.
        if (groupIndex !in groups.indices || groups[groupIndex].type != trackType || trackIndex !in 0 until groups[groupIndex].length) {
            return
        }
        // Re-enables the track type, which disableTrack may have turned off, and sets an override
        // that replaces any earlier override for this type.
        exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters.buildUpon()
            .setTrackTypeDisabled(trackType, false)
            .setOverrideForType(TrackSelectionOverride(groups[groupIndex].mediaTrackGroup, trackIndex))
            .build()
    }

    fun disableTrack() {
        player?.let {
            // Disables only text tracks; any override set earlier stays in the parameters.
            it.trackSelectionParameters = it.trackSelectionParameters.buildUpon()
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
                .build()
        }
        // The overlay is hidden even when there is no player.
        showHideSubtitleView(View.INVISIBLE)
    }

    fun showHideSubtitleView(visibility: Int) {
        subtitleView.visibility = visibility
    }

    fun getAudioSampleMimeType(): String {
        // The sample MIME type of the selected audio track, or "unknown" when none is selected.
        return selectedFormat(C.TRACK_TYPE_AUDIO)?.sampleMimeType ?: "unknown"
    }

    fun getVideoCodec(): String {
        return selectedFormat(C.TRACK_TYPE_VIDEO)?.codecs ?: "unknown"
    }

    fun getVideoFormat(): String {
        return selectedFormat(C.TRACK_TYPE_VIDEO)?.sampleMimeType ?: "unknown"
    }

    fun setMaxBitrate(bitrate: Int) {
        maxBitrate = bitrate
        // A player built later picks up maxBitrate in buildPlayer; an existing player gets the new
        // cap through its selector.
        trackSelector?.let { it.setParameters(it.buildUponParameters().setMaxVideoBitrate(bitrate)) }
    }

    fun setVolume(volume: Float) {
        player?.volume = volume
    }

    fun setZorderTop() {
        // Places the video surface above another SurfaceView in the window while keeping it behind
        // the window itself.
        surfaceView.setZOrderMediaOverlay(true)
    }

    fun setDebugTextView(tvDebug: TextView) {
        debugTextView = tvDebug
        // Filled at once, then refreshed on every playback state change and track change.
        updateDebugText()
    }

    private fun updateDebugText() {
        // Example: "1920x1080 5000000bps video/avc audio/mp4a-latm". Parts show 0 or "unknown"
        // until tracks are known.
        debugTextView?.text = "${getVideoWidth()}x${getVideoHeight()} ${getCurrentBitrate()}bps ${getVideoFormat()} ${getAudioSampleMimeType()}"
    }

    companion object {
        /**
         * One log tag shared by all instances.
         */
        private val logTag = LogTagHelper.makeLogTag(ExoPlayerView::class.java)
    }
}
