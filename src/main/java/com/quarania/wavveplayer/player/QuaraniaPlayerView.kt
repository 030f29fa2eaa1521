/*
 * Hosts an ExoPlayer inside a PlayerView, turns a MediaInfo into a playable source and reports
 * playback to a weakly held VideoListener. setDataSource either goes straight to initPlayerForPlay
 * or first builds a DRM session manager off the main thread under a one-second watchdog. In both
 * cases the URI then picks a progressive, DASH or HLS source, which is merged with side-loaded
 * subtitles and prepared. playerListener turns player events into listener callbacks, buffering
 * and error logs, and one-time default audio and text track choices, while subtitle size and
 * margins are recomputed on layout, first frame and scaling changes. initPlayer must run before
 * playback, and release ends the player, the job's coroutines and the ticker.
 */
package com.quarania.wavveplayer.player

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.OptIn
import androidx.annotation.RequiresApi
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.RenderersFactory
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.dash.DefaultDashChunkSource
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.drm.DummyExoMediaDrm
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MergingMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.source.SingleSampleMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.media3.exoplayer.util.DebugTextViewHelper
import androidx.media3.extractor.metadata.emsg.EventMessage
import androidx.media3.extractor.metadata.id3.PrivFrame
import androidx.media3.extractor.metadata.id3.TextInformationFrame
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.PlayerView
import androidx.media3.common.util.Assertions
import com.quarania.wavveplayer.R
import com.quarania.wavveplayer.log.PlaybackLogInfoManager
import com.quarania.wavveplayer.log.PlaybackLogListener
import com.quarania.wavveplayer.model.MediaInfo
import com.quarania.wavveplayer.model.NoneTrackInfoModel
import com.quarania.wavveplayer.model.TrackInfoModel
import com.quarania.wavveplayer.toolkit.ExoErrorType
import com.quarania.wavveplayer.toolkit.PlayerLogUtils
import com.quarania.wavveplayer.toolkit.STATE_BUFFERING
import com.quarania.wavveplayer.toolkit.STATE_COMPLETE
import com.quarania.wavveplayer.toolkit.STATE_IDLE
import com.quarania.wavveplayer.toolkit.STATE_READY
import com.quarania.wavveplayer.toolkit.ScaleType
import com.quarania.wavveplayer.toolkit.getContentDetailLang
import com.quarania.wavveplayer.toolkit.getContentsMotherLang
import com.quarania.wavveplayer.toolkit.putUserSubtitleSetting
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.domain.model.content.SubtitleModel
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import java.lang.ref.WeakReference
import java.util.Date
import java.util.UUID
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The callback is held only through a WeakReference, so the caller must keep it alive; every
 * callback goes through listener.get() and is dropped once the reference is cleared or collected.
 * Properties initialise in declaration order, which is why rendererFactory and bandwidthMeter come
 * before playerContainer, which receives them.
 */
@OptIn(UnstableApi::class)
class QuaraniaPlayerView(
    private val context: Context,
    private val audioFocus: Boolean = true,
    callback: VideoListener
) : PlayerView(context), QuaraniaAbstractVideoView {

    /**
     * Opened in init on a private preferences file; read for the quality and the default subtitle
     * language, and written when the user changes or disables subtitles.
     */
    private val preferences: SharedPreferences
    private var listener: WeakReference<VideoListener>
    /**
     * Parent of the coroutines that build the DRM session manager and apply the default audio
     * track; release cancels it, which also drops a DRM build still in flight. Being a
     * SupervisorJob, one failing child does not cancel the others.
     */
    private var job: CompletableJob = SupervisorJob()

    /**
     * Becomes true on READY and false on ENDED, IDLE or release; the log calls receive it to tell
     * whether READY had been reached before.
     */
    private var isPlayerPrepared = false
    /**
     * Set on entering BUFFERING so that only the READY which ends a buffering spell sends a
     * buffering log.
     */
    private var isBuffering = false
    private val rendererFactory: RenderersFactory = DefaultRenderersFactory(context)
    private val bandwidthMeter = getBandwidthMeter()
    private val playerContainer = PlayerAdapter(
        context = context, supportAudioFocus = audioFocus, renderersFactory = rendererFactory, trackSelector = getQuaraniaTrackSelector(), bandwidthMeter = bandwidthMeter
    )

    private val player: ExoPlayer = playerContainer.player
    private var mediaSource: MediaSource? = null
    private var debugViewHelper: DebugTextViewHelper? = null
    /**
     * Must be assigned by initPlayer before any source is built; buildMediaSource uses a
     * header-carrying factory in its place only for sources whose video headers are non-empty.
     */
    internal lateinit var dataSourceFactory: DataSource.Factory

    /**
     * Filled by setDrmSessionManager and handed to the DASH source; clearDrmHandler resets it to
     * null.
     */
    private var drmSessionManager: DrmSessionManager? = null
    private var drmEventHandler: Handler? = null
    /**
     * Non-null only from setMediaDrmInfo until its one-second watchdog fires or clearDrmHandler
     * runs; setDrmSessionManager and the DASH branch of buildMediaSource both decide on it.
     */
    private var drmSessionHandler: Handler? = null
    internal var exoMediaDrm: ExoMediaDrm? = null
    /**
     * Wall-clock time of the first READY with a known format; zero means not started, and stop and
     * release reset it so the next start runs the one-time track setup again.
     */
    private var videoStartTime: Long = 0L
    private var startPosition: Long = 0L
    private val systemMediaControlManager = SystemMediaControlManager(context)
    private var systemMediaControlEnabled = true
    internal var mediaInfo: MediaInfo? = null

    /**
     * Starting at -1 guarantees that the first layout pass differs and triggers a subtitle
     * refresh.
     */
    private var lastViewWidth: Int = -1
    private var lastViewHeight: Int = -1

    /**
     * Millisecond wall-clock marks of one buffering spell; their difference is the duration sent
     * in the buffering log.
     */
    private var bufferingStartTime = 0L
    private var bufferingEndTime = 0L

    internal var bufferingStartTimestamp = ""

    /**
     * Decoded video size from the first-frame and size-change callbacks; zero until one arrives,
     * and used for the zoomed subtitle margins.
     */
    private var videoWidth = 0
    private var videoHeight = 0

    internal var loadStartVideoBitrate: Long = 0
    internal var loadStartAudioBitrate: Long = 0

    internal var retryCount = 0
    /**
     * isRetryMax turns true once retryCount reaches this, e.g. after two increaseRetryCount calls
     * from zero.
     */
    private val RETRY_MAX_CNT = 2

    internal var playbackLogListener: WeakReference<PlaybackLogListener> = WeakReference(null)

    private val playbackLogScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    internal val playbackLogInfoManager by lazy { PlaybackLogInfoManager() }

    /**
     * Swallows any exception thrown in a log coroutine, so a logging failure is neither rethrown
     * nor cancels the other log jobs.
     */
    private val playbackLogExceptionHandler = CoroutineExceptionHandler { _, _ -> }

    /**
     * Adds each one-second tick to mediaInfo's running duration; ticks run from initPlayerForPlay
     * until release stops the handler.
     */
    private val runningTimeHandler = TimeTickerHandler(object : TickCallback {
        override fun onTick(runningTime: Long, tickTimeInMillis: Long) {
            mediaInfo?.increaseDuration(tickTimeInMillis)
        }
    })

    init {
        preferences = context.getSharedPreferences("pooq_preference", Context.MODE_PRIVATE)
        listener = WeakReference(callback)
    }

    /**
     * Must be called before setDataSource, since it assigns dataSourceFactory. It turns off the
     * built-in controller, re-lays out subtitles whenever the view's size changes, and marks a
     * SurfaceView secure so its content stays out of screenshots and non-secure displays.
     */
    override fun initPlayer(isService: Boolean) {
        dataSourceFactory = buildSecureDataSourceFactory()
        useController = false

        addOnLayoutChangeListener { _, left, top, right, bottom, _, _, _, _ ->
            adjustSubtitlePosition(
                viewWidth = right - left,
                viewHeight = bottom - top
            )
        }
        (videoSurfaceView as? SurfaceView)?.apply {
            setSecure(true)
        }
    }

    private fun addDebugListener() {
    }

    private fun forceTrackSelection() {
    }

    /**
     * Removing every pending callback cancels the DRM watchdog. With drmSessionHandler null, a DRM
     * build that finishes later reports DRM_INIT through setDrmSessionManager instead of starting
     * playback.
     */
    private fun clearDrmHandler() {
        drmEventHandler?.apply {
            removeCallbacksAndMessages(null)
        }
        drmSessionHandler?.apply {
            removeCallbacksAndMessages(null)
        }

        drmEventHandler = null
        drmSessionHandler = null
        drmSessionManager = null
    }

    /**
     * Only a width change triggers a refresh, and the height is stored only then; a change in
     * height alone leaves lastViewHeight and the subtitle layout as they were.
     */
    private fun adjustSubtitlePosition(viewWidth: Int, viewHeight: Int) {
        if (lastViewWidth != viewWidth) {
            lastViewWidth = viewWidth
            lastViewHeight = viewHeight
            refreshSubTitlePosition()
        }
    }

    /**
     * Rebuilds the subtitle view's layout through a post to the main looper, so it runs later even
     * when called on the main thread. Margins follow resizeMode and the text size follows
     * lastViewWidth.
     */
    private fun refreshSubTitlePosition()  {
        //차량용 플레이어 (시작)
        if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
            Handler(Looper.getMainLooper()).post {
                subtitleView?.also {
                    val layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    ).apply {
                        gravity = android.view.Gravity.CENTER
                    }
                    if (lastViewHeight < lastViewWidth) {
                        layoutParams.topMargin = getPixelToDp(context, 60f)
                        layoutParams.bottomMargin = getPixelToDp(context, 60f)
                    }
                    it.setFixedTextSize(TypedValue.COMPLEX_UNIT_DIP, if(lastViewWidth< 1280) 36f else 44f )
                    it.layoutParams = layoutParams
                    it.invalidate()
                }
            }
            return
        }
        //차량용 플레이어 (끝)

        Handler(Looper.getMainLooper()).post {
            subtitleView?.also {
                val layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ).apply {
                    gravity = android.view.Gravity.CENTER
                }

                // The integer division runs first: a 1080 px width gives 1080 / 100 = 10, times 3
                // is 30 px, and since 1080 >= 720 and 30 <= 30 the size rises to 35 px; a 1920
                // width gives 57 px and keeps it.
                var tempFixTextSize = lastViewWidth / 100 * 3f
                if(lastViewWidth >= 720 && tempFixTextSize <= 30f) {
                    tempFixTextSize = 35f
                }

                // This is the margin padding in dp, not the text size: 32 when the view is wider
                // than 1400 and taller than 1000, otherwise 16. Because the outer test already
                // needs a height above 1000, the inner when always gives 32.
                val fixtextsize = when (lastViewWidth > 1400 && lastViewHeight > 1000) {
                    true -> when (lastViewHeight) {
                        in 0..1000 -> 16f
                        else -> 32f
                    }
                    false -> 16f
                }

                val setPadding = fixtextsize

                // FIT and FILL, and ZOOM in portrait, get the plain padding as margins; other
                // resize modes keep zero margins.
                when(resizeMode) {
                    AspectRatioFrameLayout.RESIZE_MODE_FIT, AspectRatioFrameLayout.RESIZE_MODE_FILL -> {
                        layoutParams.topMargin = getPixelToDp(context, setPadding)
                        layoutParams.bottomMargin = getPixelToDp(context, setPadding)
                    }

                    AspectRatioFrameLayout.RESIZE_MODE_ZOOM -> {

                        val orientation = getScreenOrientation(context)
                        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                            layoutParams.topMargin = getPixelToDp(context, setPadding)
                            layoutParams.bottomMargin = getPixelToDp(context, setPadding)
                        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

                            //contents의 점진적축소시 Subtitle 마진 설정(시작)
                            val currentWidth = lastViewWidth
                            val currentHeight = lastViewHeight
                            val videoWidth = videoWidth

                            // Example: a 1920x1080 video in a 2400x1000 view scales to 2400 *
                            // 0.5625 = 1350 px high, so half of the 350 px overflow, 175 px, is
                            // added to each margin on top of the padding. Before any video size is
                            // known, 0/0 gives NaN, the > 0 test fails and only the padding is
                            // used.
                            if (currentWidth > videoWidth) { //컨텐츠보다 현재 확대된 상태
                                val widthRatio = videoHeight.toFloat() / videoWidth.toFloat()
                                val changedVideoHeight = currentWidth * widthRatio
                                PlayerLogUtils.d(TAG, "changedVideoHeight = $changedVideoHeight")
                                if (changedVideoHeight > 0.0f) {
                                    if (changedVideoHeight > currentHeight) { //컨텐츠 높이보다 화면의 높이가 작을 경우(점진적축소 전경우)
                                        layoutParams.topMargin =
                                            getPixelToDp(context, setPadding) + ((changedVideoHeight - currentHeight) / 2).toInt()
                                        layoutParams.bottomMargin =
                                            getPixelToDp(context, setPadding) + ((changedVideoHeight - currentHeight) / 2).toInt()
                                    } else {
                                        layoutParams.topMargin =
                                            getPixelToDp(context, setPadding)
                                        layoutParams.bottomMargin =
                                            getPixelToDp(context, setPadding)
                                    }
                                } else {
                                    layoutParams.topMargin =
                                        getPixelToDp(context, setPadding)
                                    layoutParams.bottomMargin =
                                        getPixelToDp(context, setPadding)
                                }
                            } else {
                                layoutParams.topMargin =
                                    getPixelToDp(context, setPadding)
                                layoutParams.bottomMargin = getPixelToDp(context, setPadding)
                            }
                            //contents의 점진적축소시 Subtitle 마진 설정(끝)
                        }
                    }
                }
                // The text size is set in pixels while the margins come from dp, so the two scale
                // differently with display density.
                it.setFixedTextSize(TypedValue.COMPLEX_UNIT_PX, tempFixTextSize)
                it.layoutParams = layoutParams
                PlayerLogUtils.d(TAG, "lp marginTop = ${layoutParams.topMargin} bottomMargin = ${layoutParams.bottomMargin}")
                it.invalidate()
                PlayerLogUtils.d(TAG, "subtitleView invalidate")
            }
        }
    }

    /**
     * Converts a value given in dp to whole pixels using the display density, e.g. 16 at density
     * 2.0 gives 32.
     */
    private fun getPixelToDp(context: Context, pixel: Float): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pixel, context.resources.displayMetrics).toInt()

    /**
     * Derives orientation from the display's pixel size rather than the configuration. Equal sides
     * count as landscape, and so does a context that is none of Activity, Application or Service,
     * since its metrics stay at 0 by 0.
     */
    private fun getScreenOrientation(context: Context): Int {
        val displayMetrics = DisplayMetrics()
        val widthPixels: Int
        val heightPixels: Int
        if (context is Activity) {
            context.windowManager.defaultDisplay.getMetrics(displayMetrics)
        } else if (context is Application) {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(displayMetrics)
        } else if (context is Service) {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(displayMetrics)
        }

        widthPixels = displayMetrics.widthPixels
        heightPixels = displayMetrics.heightPixels

        return if (widthPixels < heightPixels) Configuration.ORIENTATION_PORTRAIT else Configuration.ORIENTATION_LANDSCAPE

    }

    /**
     * Copies each key's string value; a key with no string value maps to an empty string.
     */
    private fun bundleToMap(bundle: Bundle): Map<String, String> = HashMap<String, String>().apply {
        bundle.keySet().forEach { key ->
            put(key, bundle.getString(key, ""))
        }
    }

    /**
     * Uses an OkHttp client that allows modern TLS and plain-text connections, wrapped in
     * DefaultDataSource so non-network URIs still resolve. The user agent carries
     * APPLICATION_NAME, and any header map is sent with every request.
     */
    private fun buildSecureDataSourceFactory(
        header: Map<String, String>? = null
    ): DefaultDataSource.Factory {
        val okHttp = OkHttpClient.Builder()
            .connectionSpecs(
                listOf(
                    ConnectionSpec.MODERN_TLS,
                    ConnectionSpec.CLEARTEXT
                )
            )
            .build()
        return DefaultDataSource.Factory(context,
            OkHttpDataSource.Factory(okHttp).apply {
                setUserAgent(Util.getUserAgent(context, APPLICATION_NAME))
                header?.let {
                    setDefaultRequestProperties(it)
                }
            })
    }

    /**
     * Chooses the source type by searching the whole URI string, in order: anything containing
     * .mp4 is progressive, then .mpd is DASH, and everything else is treated as HLS, so .mp4
     * inside a query string also counts. The DASH source gets the DRM provider only while
     * drmSessionHandler is non-null, and drmSessionManager must then be non-null or the provider
     * throws.
     */
    private fun buildMediaSource(
        uri: Uri,
        header: Map<String, String>?,
        drmSessionManager: DrmSessionManager?
    ): MediaSource {
        val dataSourceFactory: DataSource.Factory = if(header?.isNotEmpty() == true)
            buildSecureDataSourceFactory(header) else this.dataSourceFactory

        return when {
            uri.toString().contains(".mp4") -> {
                ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(uri))
            }
            uri.toString().contains(".mpd") -> {
                if (drmSessionHandler == null) {
                    val dashChunkSourceFactory = DefaultDashChunkSource.Factory(dataSourceFactory)
                    DashMediaSource.Factory(dashChunkSourceFactory, dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(uri))
                }else {
                    val dashChunkSourceFactory = DefaultDashChunkSource.Factory(dataSourceFactory)
                    DashMediaSource.Factory(dashChunkSourceFactory, dataSourceFactory)
                        .setDrmSessionManagerProvider {
                            drmSessionManager!!
                        }
                        .createMediaSource(MediaItem.fromUri(uri))
                }
            }
            else -> HlsMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri))
        }
    }

    /**
     * Runs buildDrmSessionManagerInfo on the IO dispatcher and resumes the caller with its result.
     */
    @RequiresApi(18)
    suspend fun buildDrmSessionManager(
        uuid: UUID,
        licenseUrl: String,
        keyRequestProperties: Map<String, String>?
    ): DrmSessionManager = withContext(Dispatchers.IO) {
        createDrmSessionManager(licenseUrl, keyRequestProperties, uuid)
    }

    /**
     * A non-null licence header, even an empty map, sends playback through the DRM path; otherwise
     * playback is set up at once.
     */
    override fun setDataSource(mediaInfo: MediaInfo, playWhenReady: Boolean) {
        this.mediaInfo = mediaInfo
        mediaInfo.licenceHeader?.run {
            setMediaDrmInfo(mediaInfo, playWhenReady)
        } ?: run {
            initPlayerForPlay(mediaInfo, playWhenReady)
        }
    }

    override fun setSystemMediaControlActions(actions: SystemMediaControlActions?) {
        this.systemMediaControlManager.setActions(actions)
    }

    /**
     * The flag is also kept so the next attach in initPlayerForPlay uses it.
     */
    override fun setSystemMediaControlEnabled(enabled: Boolean) {
        this.systemMediaControlEnabled = enabled
        this.systemMediaControlManager.setEnabled(enabled)
    }

    override fun setSystemMediaControlMetadata(metadata: MediaMetadata?) {
        this.systemMediaControlManager.setMediaMetadata(metadata)
    }

    /**
     * Restarts the running-time ticker from zero, stops the current playback and removes
     * playerListener before adding it again, so it is never registered twice. With a null
     * mediaInfo the player stays stopped and no source is prepared. Sources take the current
     * drmSessionManager, so on the DRM path this must run after setDrmSessionManager has stored
     * it.
     */
    private fun initPlayerForPlay(
        mediaInfo: MediaInfo?,
        playWhenReady: Boolean
    ) {
        runningTimeHandler.run()
        systemMediaControlManager.detach()
        playerContainer.stop().also {
            PlayerLogUtils.d(TAG, "initPlayerForPlay()")
            player.removeListener(playerListener)
            if (mediaInfo != null) {
                player.addListener(playerListener)
                setPlayer(player)
                player.playWhenReady = playWhenReady

                // The bandwidth estimate at load start seeds the log manager before the meter
                // reports new samples.
                loadStartVideoBitrate = bandwidthMeter.bitrateEstimate
                playbackLogInfoManager.updateBitrate(loadStartVideoBitrate)
                playbackLogInfoManager.updateSourceInfo(mediaInfo.playUri.toString(), mediaInfo._drmBuilder?.drmType ?: "")

                val mergingMediaSource = convertMergingSource(
                    buildMediaSource(mediaInfo.playUri, mediaInfo.videoHeaders, drmSessionManager),
                    mediaInfo
                )
                mediaSource = mergingMediaSource

                PlayerLogUtils.d(TAG, "initPlayerForPlay(): ${mediaInfo.position}")
                systemMediaControlManager.attach(player, systemMediaControlEnabled)
                playerContainer.prepareMediaSource(mergingMediaSource, mediaInfo.position)
            }
        }

        // Registers a DRM event listener that only logs, on a fresh main-looper handler that
        // clearDrmHandler later clears.
        drmEventHandler = Handler(Looper.getMainLooper())
        mediaSource?.addDrmEventListener(drmEventHandler!!, object : DrmSessionEventListener {
            override fun onDrmKeysRestored(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) {
                PlayerLogUtils.d(TAG, "initPlayerForPlay : onDrmKeysRestored")
            }

            override fun onDrmKeysLoaded(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) {
                PlayerLogUtils.d(TAG, "initPlayerForPlay : onDrmKeysLoaded")
            }

            override fun onDrmKeysRemoved(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) {
                PlayerLogUtils.d(TAG, "initPlayerForPlay : onDrmKeysRemoved")
            }

            override fun onDrmSessionAcquired(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, state: Int) {
                PlayerLogUtils.d(TAG, "initPlayerForPlay : onDrmSessionAcquired")
            }

            override fun onDrmSessionManagerError(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, error: Exception) {
                PlayerLogUtils.d(TAG, "initPlayerForPlay : onDrmSessionManagerError, error = ${error.message}")
            }

            override fun onDrmSessionReleased(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) {
                PlayerLogUtils.d(TAG, "initPlayerForPlay : onDrmSessionReleased ")
            }
        })

        // Subtitles draw as white text with a black outline over a transparent background and
        // window.
        val captionStyleCompat = CaptionStyleCompat(
            Color.WHITE,
            Color.TRANSPARENT,
            Color.TRANSPARENT,
            CaptionStyleCompat.EDGE_TYPE_OUTLINE,
            Color.BLACK,
            null
        )
        subtitleView?.setStyle(captionStyleCompat)
    }

    /**
     * Wraps the main source and one single-sample source per subtitle entry so they play as one
     * timeline; with no subtitles the merge holds only the main source. Subtitle requests reuse
     * the video headers, and C.TIME_UNSET leaves their duration unknown.
     */
    private fun convertMergingSource(
        mediaSource: MediaSource,
        mediaInfo: MediaInfo
    ): MergingMediaSource {

        val mergeSources = mutableListOf<MediaSource>()
        mergeSources.add(mediaSource)

        val subtitleList = mediaInfo.subtitleList

        val dataSourceFactory = buildSecureDataSourceFactory(mediaInfo.videoHeaders)

        subtitleList.forEach { subtitle ->
            val subtitleMediaSource = SingleSampleMediaSource.Factory(dataSourceFactory).createMediaSource(subtitle, C.TIME_UNSET)
            mergeSources.add(subtitleMediaSource)
        }

        return MergingMediaSource(*mergeSources.toTypedArray())
    }

    /**
     * Starts a one-second watchdog and, in parallel, builds the session manager. If the watchdog
     * fires first, it reports DRM_INIT when no manager is stored yet, or DRM_PROVIDER when
     * exoMediaDrm is a DummyExoMediaDrm. It then clears drmSessionHandler, so a late result is
     * refused.
     */
    private fun setMediaDrmInfo(mediaInfo: MediaInfo, playWhenReady: Boolean) {

        var licenceUrl = mediaInfo.licenceUri.toString()

        drmSessionHandler = Handler(Looper.getMainLooper())
        drmSessionHandler?.postDelayed({
            if (drmSessionManager == null ) {
                PlayerLogUtils.d(TAG, "drmSessionManager is null")
                listener.get()?.onError(
                    errorString = ExoErrorType.DRM_INIT.toString(),
                    errorType = ErrorType.DRM
                )
            } else {
                PlayerLogUtils.d(TAG, "drmSessionManager is exist")
                if(exoMediaDrm is DummyExoMediaDrm) {
                    PlayerLogUtils.d(TAG, "exoMediaDrm is DummyExoMediaDrm")
                    listener.get()?.onError(
                        errorString = ExoErrorType.DRM_PROVIDER.toString(),
                        errorType = ErrorType.DRM
                    )
                } else if(exoMediaDrm is FrameworkMediaDrm) {
                    PlayerLogUtils.d(TAG, "exoMediaDrm is FrameworkMediaDrm")
                }
            }

            drmSessionHandler = null
        }, 1000)

        // Runs under job on the main dispatcher, so release cancels it and setDrmSessionManager
        // runs on the main thread.
        CoroutineScope(EmptyCoroutineContext).launch(job + Dispatchers.Main) {
            val drmSchemeUuid: UUID = DRMSCHEMEUUID
            val builtDrmSessionManager = buildDrmSessionManager(drmSchemeUuid, licenceUrl, mediaInfo.licenceHeader?.toMutableMap())
            setDrmSessionManager(mediaInfo, builtDrmSessionManager, playWhenReady)
        }
    }

    /**
     * Playback starts only when a non-null manager arrives while the watchdog is still pending. A
     * build that ends after 400 ms starts playback; one that ends after 1500 ms finds
     * drmSessionHandler null and reports DRM_INIT, after the watchdog has already reported once.
     */
    private fun setDrmSessionManager(mediaInfo: MediaInfo, drmSessionManager: DrmSessionManager?, playWhenReady: Boolean) {
        this.drmSessionManager = drmSessionManager
        if (drmSessionHandler != null) {
            if(drmSessionManager != null) {
                initPlayerForPlay(mediaInfo, playWhenReady)
            } else {
                listener.get()?.onError(ExoErrorType.DRM_INIT.toString(), ErrorType.DRM)
            }
        } else {
            listener.get()?.onError(ExoErrorType.DRM_INIT.toString(), ErrorType.DRM)
        }
    }

    /**
     * Turns player events into VideoListener callbacks, logs and first-READY track setup; added in
     * initPlayerForPlay and removed in release.
     */
    private val playerListener = object : Player.Listener {

        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            when (playbackState) {

                Player.STATE_ENDED -> {
                    isPlayerPrepared = false
                    listener.get()?.onStateChanged(STATE_COMPLETE)
                }
                // A buffering spell begins: its start time and timestamp are recorded and
                // start-of-buffering log data is collected.
                Player.STATE_BUFFERING -> {
                    listener.get()?.onStateChanged(STATE_BUFFERING)
                    isBuffering = true
                    bufferingStartTime = System.currentTimeMillis()
                    bufferingStartTimestamp = getCurrentTimestamp()
                    collectBufferingStartLogData()
                }
                Player.STATE_IDLE -> {
                    listener.get()?.onStateChanged(STATE_IDLE)
                    isPlayerPrepared = false
                }
                Player.STATE_READY -> {
                    listener.get()?.onStateChanged(STATE_READY)
                    // Example: buffering from 10 000 to 12 500 ms sends 2500 ms, together with
                    // whether READY had been reached before this spell.
                    if (isBuffering) {
                        isBuffering = false
                        bufferingEndTime = System.currentTimeMillis()
                        val bufferDiffMs = bufferingEndTime - bufferingStartTime
                        sendPlaybackBufferingLog(bufferDiffMs, isPlayerPrepared)
                    }

                    // Track setup waits for a known video or audio format and runs once per start,
                    // since videoStartTime stays set until stop or release.
                    if (player.videoFormat != null || player.audioFormat!= null) {
                        if (videoStartTime == 0L) {
                            videoStartTime = Date().time
                            playerContainer.currentUri = playUri
                            playerContainer.buildTrackInfo(getContext())

                            listener.get()?.also { videoListener ->
                                playerContainer.getAudioTrackGroups().also { audioList ->
                                    selectDefaultAudioTrack(audioList)
                                    videoListener.requestDefaultAudioTrack(audioList)
                                }
                            }

                            // Only subtitles that match supportedSubtitleList are offered, led by
                            // a none entry.
                            listener.get()?.also { videoListener ->
                                selectableTextList(playerContainer.textTrackList).also { textList ->
                                    selectDefaultTextTrack(textList)//한번만 세팅
                                    videoListener.requestDefaultTextTrack(textList)
                                }
                            }
                        }
                    }
                    // Set after the buffering log, so that log sees the state from before this
                    // READY.
                    isPlayerPrepared = true
                }
                else -> {}
            }
        }

        // The error log is sent before the listener is told. Player error types 0, 1 and 2 map to
        // SOURCE, RENDERER and UNEXPECTED, every other type becomes UNKNOWN, and the listener
        // receives the enum's string form.
        override fun onPlayerError(error: PlaybackException) {
            sendPlaybackErrorLog(error.errorCode, isPlayerPrepared)
            var exoType = ""
            exoType += when ((error as? ExoPlaybackException)?.type) {
                ExoPlaybackException.TYPE_SOURCE -> ExoErrorType.SOURCE
                ExoPlaybackException.TYPE_RENDERER -> ExoErrorType.RENDERER
                ExoPlaybackException.TYPE_UNEXPECTED -> ExoErrorType.UNEXPECTED
                else -> ExoErrorType.UNKNOWN
            }

            listener.get()?.onError(exoType, ErrorType.PLAYBACK)
        }

        // The first frame gives the view its video size, so the subtitle margins that depend on it
        // are recomputed here.
        override fun onRenderedFirstFrame() {
            PlayerLogUtils.d(TAG, "onRenderedFirstFrame")
            listener.get()?.onVideoSizeChanged(player.videoSize.width, player.videoSize.height)
            videoWidth = player.videoSize.width
            videoHeight = player.videoSize.height
            refreshSubTitlePosition()
        }

        override fun onSurfaceSizeChanged(width: Int, height: Int) {
            PlayerLogUtils.d(TAG, "onSurfaceSizeChanged width=$width, height=$height")
        }

        // Only stores the new size; subtitles are laid out again on the next layout, first frame
        // or scaling change.
        override fun onVideoSizeChanged(videoSize: VideoSize) {
            super.onVideoSizeChanged(videoSize)
            listener.get()?.onVideoSizeChanged(videoSize.width, videoSize.height)
            videoWidth = videoSize.width
            videoHeight = videoSize.height
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            super.onPlayWhenReadyChanged(playWhenReady, reason)
            listener.get()?.onPlayWhenReadyChanged(playWhenReady, reason)
        }

         // Turns each metadata entry into text: emsg payloads are decoded as UTF-8, stripped of a
         // fixed prefix and trimmed; ID3 text frames give their first value or an empty string;
         // PRIV frames count only with owner ad_meta. Other entries are skipped, and each text
         // goes to onMetaData on its own, in order.
         override fun onMetadata(metadata: Metadata) {
             super.onMetadata(metadata)
             super.onMetadata(metadata)
             (0 until metadata.length()).forEach { index ->
                 val metaText: String? = when (val entry = metadata[index]) {
                     is EventMessage -> entry.messageData.toString(Charsets.UTF_8).removePrefix("ostream.gscdn").trim()
                     is TextInformationFrame -> entry.values.firstOrNull() ?: ""
                     is PrivFrame -> if (entry.owner == "ad_meta") String(entry.privateData, Charsets.UTF_8) else null
                     else -> null
                 }
                 metaText?.also {
                     listener.get()?.onMetaData(it)
                 }
             }
        }
    }

    /**
     * The four track toggles rebuild the player's track selection parameters to turn one track
     * type off or on.
     */
    override fun disableAudioTrack() {
        player.trackSelectionParameters = player.trackSelectionParameters!!.buildUpon()
            .setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, true)
            .build()
    }

    override fun enableAudioTrack() {
        player.trackSelectionParameters = player.trackSelectionParameters!!.buildUpon()
            .setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, false)
            .build()
    }

    override fun disableVideoTrack() {
        player.trackSelectionParameters = player.trackSelectionParameters!!.buildUpon()
            .setTrackTypeDisabled(C.TRACK_TYPE_VIDEO, true)
            .build()
    }

    override fun enableVideoTrack() {
        player.trackSelectionParameters = player.trackSelectionParameters!!.buildUpon()
            .setTrackTypeDisabled(C.TRACK_TYPE_VIDEO, false)
            .build()
    }

    private fun trackTypeToName(trackType: Int): String = when (trackType) {
        C.TRACK_TYPE_AUDIO -> "C.TRACK_TYPE_AUDIO"
        C.TRACK_TYPE_VIDEO -> "C.TRACK_TYPE_VIDEO"
        C.TRACK_TYPE_TEXT -> "C.TRACK_TYPE_TEXT"
        else -> ""
    }

    /**
     * Logs, for each audio renderer's track groups, whether each group's first format is handled.
     * Assertions.checkNotNull throws while no mapped track info exists yet.
     */
    private fun checkAudioTrackSupported() {
        val selector = player.trackSelector as DefaultTrackSelector
        val checkNotNull = Assertions.checkNotNull(selector.currentMappedTrackInfo)

        // 지원하는 포맷 체크
        val mappedTrackInfo = checkNotNull
        var i = 0
        while (i < mappedTrackInfo.rendererCount) {
            if (mappedTrackInfo.getRendererType(i) == C.TRACK_TYPE_AUDIO) {
                var j = 0
                while (j < mappedTrackInfo.getTrackGroups(i).length) {
                    val trackSupport =
                        mappedTrackInfo.getTrackSupport(i, j, 0)
                    PlayerLogUtils.d(TAG,
                        mappedTrackInfo.getTrackGroups(i).get(j)
                            .getFormat(0).sampleMimeType + " capability = " + C.getFormatSupportString(
                            trackSupport)
                    )
                    if (trackSupport == C.FORMAT_HANDLED) {
                        PlayerLogUtils.d(TAG, "supported")
                    } else {
                        PlayerLogUtils.d(TAG, "unsupported")
                    }
                    j++
                }
            }
            i++
        }
    }

    /**
     * Hands buffer sizes in milliseconds and the multipliers to TrackSelectorFactory; its sendLog
     * hook sends an ABR log.
     */
    private fun getQuaraniaTrackSelector() =
        TrackSelectorFactory.createQuaraniaDefaultTrackSelector(
            context = context,
            minDurationForQualityIncreaseMs = 10000,
            maxDurationForQualityDecreaseMs = 25000,
            minDurationToRetainAfterDiscardMs = 25000,
            bandwidthFraction = 0.7f,
            bufferedFractionToLiveEdgeForQualityIncrease = 0.75f,
            onSelectedTrackChanged = {
                sendPlaybackAbrLog()
            }
        )

     /**
      * Every bandwidth sample updates the log manager's bitrate, delivered on the main looper.
      */
     private fun getBandwidthMeter() = DefaultBandwidthMeter.Builder(context).build().also {
         it.addEventListener(Handler(Looper.getMainLooper())) { elapsedMs, bytes, bitrate ->
             playbackLogInfoManager.updateBitrate(bitrate)
         }
     }

    override fun getContinuePlayTimeInMillis(): Long = this.mediaInfo?.position ?: 0L
    override val playUri: Uri? get() = mediaInfo?.playUri
    override fun getCurrentPosition(): Long = player.currentPosition

    fun getBufferedPosition(): Int = player.bufferedPosition.toInt()

    /**
     * Returns an empty string when the key is missing or the read fails.
     */
    internal fun getQualityFromSharedPreference(): String = try {
        preferences.getString("Quality", "") ?: ""
    } catch (e: Exception) {
        ""
    }

    /**
     * Any exception from the player gives 0.
     */
    override fun getDuration(): Long = try { player.duration } catch (e: Exception) { 0 }
    /**
     * Wall-clock time since the first READY, not a stream position: a start at T read at T + 90
     * 000 gives 90 000, and before the start it gives 0.
     */
    override fun getLiveCurrentPosition(): Long {
        return if (videoStartTime == 0L) {
            0L
        } else Date().time - videoStartTime
    }

    override fun getSelectedAudioTrack(): TrackInfoModel? = playerContainer.getSelectedAudioTrack()
    override fun getSelectedTextTrack(): TrackInfoModel? = playerContainer.getSelectedTextTrack()

    fun getAudioGroupList(): List<TrackInfoModel> = playerContainer.getAudioTrackGroups()
    fun getTextTrackList(): ArrayList<TrackInfoModel> = playerContainer.textTrackList

    fun getAudioSampleMimeType(): String = playerContainer.getTrackInfo(2)
    fun getVideoFormat(): String = playerContainer.getTrackInfo(0)
    fun getVideoCodec(): String = playerContainer.getTrackInfo(1)

    override fun getPlaySpeed(): Float = player.playbackParameters.speed
    override fun getVideoWidth(): Int = player.videoFormat?.width ?: 0
    override fun getVideoHeight(): Int = player.videoFormat?.height ?: 0

    override fun isRetryMax(): Boolean = retryCount >= RETRY_MAX_CNT
    override fun initRetryCount() {
        retryCount = 0
    }

    override fun increaseRetryCount() {
        retryCount += 1
    }

    override fun isCurrentMediaItemDynamic(): Boolean = player.isCurrentMediaItemDynamic
    override fun isCurrentMediaItemLive(): Boolean = player.isCurrentMediaItemLive
    /**
     * Reads a ContentType stored under the isDynamic key of the metadata extras; a missing
     * mediaInfo, metadata, extras or value makes the cast throw, and VOD is returned.
     */
    override fun getCurrentContentType(): ContentType {
        return try {
            this.mediaInfo?.mediaMetadata?.extras?.getSerializable("isDynamic") as ContentType
        } catch (e: Exception) {
            ContentType.VOD
        }
    }

    /**
     * Prefers averageBitrate, then bitrate, where -1 means unset, and otherwise falls back to the
     * format height; e.g. -1 and 3 000 000 give 3 000 000, and no video format gives 0.
     */
    override fun getCurrentBitrate(): Int {
        return player.videoFormat?.run {
            if(averageBitrate > -1) averageBitrate
            else if(bitrate > -1) bitrate
            else height
        } ?: 0
    }

    override fun isPlayerReady(): Boolean = player != null
    override fun isAbr(): Boolean = true

    /**
     * Reports the intent to play; isActivelyPlaying reports whether playback is actually
     * advancing.
     */
    override fun isPlaying(): Boolean = player.playWhenReady
    override fun isActivelyPlaying(): Boolean = player.isPlaying

    /**
     * In IDLE, with nothing prepared, it reports WRONG_PLAYBACK_STATE and does nothing else; in
     * any other state it plays from msc.
     */
    override fun start(msc: Long) {
        when(player.playbackState) {
            Player.STATE_IDLE -> {
                PlayerLogUtils.d(TAG, "current Playback state is IDLE")
                listener.get()?.onError(errorString = ExoErrorType.WRONG_PLAYBACK_STATE.toString(), errorType = ErrorType.NETWORK)
                return
            }
            else -> {}
        }

        player.playWhenReady = true
        player.seekTo(msc)
    }

    /**
     * Clamps to mediaInfo.duration when known: with a duration of 3 600 000, a request for 3 700
     * 000 shows the overflow message and seeks to 3 600 000. Playback is paused around the seek
     * and then set to the requested playWhenReady, and the result is always true.
     */
    override fun seekTo(timeInMillis: Long, playWhenReady: Boolean): Boolean {
        var seekTime = timeInMillis
        mediaInfo?.duration?.also {
            val duration = it.toLong()
            PlayerLogUtils.d(TAG,"seekTo : ${duration}")
            if (seekTime >= duration) {
                listener.get()?.onMessage(context.getString(R.string.message_qvod_seek_overflow))
                seekTime = duration
            }
        }

        player.playWhenReady = false
        player.seekTo(seekTime)
        player.playWhenReady = playWhenReady

        return true
    }

    override fun updateDuration(timeInMillis: Long) {
        mediaInfo?.updateDuration(timeInMillis)
    }

    override fun pause() {
        PlayerLogUtils.d(TAG, "pause")
        player.playWhenReady = false
    }

    override fun resume() {
        PlayerLogUtils.d(TAG, "resume")
        player.playWhenReady = true
    }

    /**
     * Stops playback but keeps the player for another setDataSource. Clearing the DRM handler
     * first makes a DRM build still running report an error instead of starting playback.
     */
    override fun stop() {
        PlayerLogUtils.d(TAG, "stop")
        clearDrmHandler()
        playerContainer.stop()
        systemMediaControlManager.detach()
        videoStartTime = 0L
    }

    /**
     * Final teardown: the player is released, the listener cleared and job cancelled, so the view
     * cannot play again.
     */
    override fun release() {
        PlayerLogUtils.d(TAG, "release")
        player.removeListener(playerListener)
        systemMediaControlManager.release()
        playerContainer.release()
        removeAllViews()
        listener.clear()
        videoStartTime = 0L
        debugViewHelper?.stop()
        debugViewHelper = null
        mediaSource = null
        isPlayerPrepared = false
        isBuffering = false
        clearDrmHandler()
        try {
            job.cancel()
        } catch (_: Exception) { }
        runningTimeHandler.stop()
    }

    override fun setVolume(volume: Float) {
        player.volume = volume
    }

    /**
     * Replaces the weakly held callback; passing null silences every callback.
     */
    override fun setVideoListener(l: VideoListener?) {
        listener = WeakReference(l)
    }

    fun showHideSubtitleView(visibility: Int) {
        subtitleView?.run {
            this.visibility = visibility
        }
    }

    fun setDebugTextView(tvDebug: TextView) {
        tvDebug.visibility = View.GONE
    }

    /**
     * Caps video track selection at the given bitrate through the DefaultTrackSelector parameters.
     */
    fun setMaxBitrate(bitrate: Int) {
        val parametersBuilder = (player.trackSelector as DefaultTrackSelector).buildUponParameters()
            .setMaxVideoBitrate(bitrate)
        (player.trackSelector as DefaultTrackSelector).setParameters(parametersBuilder)
    }

    override fun setResizePlayerView(layoutParams: FrameLayout.LayoutParams) {
        this.layoutParams = layoutParams
    }

    /**
     * Puts the video SurfaceView on top of the window and marks it as a media overlay; the video
     * surface must be a SurfaceView.
     */
    fun setZorderTop() {
        (this.videoSurfaceView as SurfaceView).apply { setZOrderOnTop(true) }
        (this.videoSurfaceView as SurfaceView).apply { setZOrderMediaOverlay(true) }
    }

    @OptIn(UnstableApi::class)
    override fun setScalingMode(scaleType: ScaleType) { //scalingMode 변경에 따른 ResizeMode 변경
        // NONE changes only resizeMode and keeps the earlier video scaling mode. Subtitles are
        // shown and laid out again afterwards, because their margins depend on resizeMode.
        when(scaleType) {
            ScaleType.NONE -> resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            ScaleType.ASPECT_FIT -> {
                player.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            }
            ScaleType.ASPECT_FILL -> {
                player.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            }
            ScaleType.SCREEN_FILL -> {
                player.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
            }
        }

        showHideSubtitleView(View.VISIBLE)
        refreshSubTitlePosition()
    }

    override fun setPlaySpeed(speed: Float) {
        // Pitch stays at 1.0 whatever the speed.
        val playbackParam: PlaybackParameters = PlaybackParameters(speed, 1.0f)
        player.playbackParameters = playbackParam
    }

    /**
     * The track change is applied on the main dispatcher, so callers may suspend from any
     * dispatcher.
     */
    suspend fun setAudioTrack(language: String) {
        withContext(Dispatchers.Main) {
            playerContainer.setAudioTrack(language)
        }
    }

    /**
     * A user change is saved as the subtitle preference for the current audio list, using the
     * matching track's language. Default selection passes false, so the saved preference is left
     * as it was.
     */
    fun changeTextTrack(groupIndex: Int?, trackIndex: Int, changeByUser: Boolean = true) {
        playerContainer.changeTrack(C.TRACK_TYPE_TEXT, groupIndex, trackIndex)
        if(changeByUser) {
            playerContainer.textTrackList.also {
                val textTrackInfo = it.firstOrNull { it.groupIndex == groupIndex && it.trackIndex == trackIndex }
                textTrackInfo?.also {
                    putUserSubtitleSetting(preferences, this.mediaInfo?.supportedAudioList, textTrackInfo.language)
                }
            }
        }
    }

    /**
     * A user who turns subtitles off has the preference saved with no language.
     */
    fun disableTrack(changeByUser: Boolean = true) {
        playerContainer.disableTrack(C.TRACK_TYPE_TEXT)
        if(changeByUser) {
            putUserSubtitleSetting(preferences, this.mediaInfo?.supportedAudioList)
        }
    }
    /**
     * Picks the first track whose language contains the content's mother language from
     * supportedAudioList, e.g. kor for ko. It applies that track asynchronously under job and
     * returns, so later matches are ignored; with no match, the player's own choice stays.
     */
    private fun selectDefaultAudioTrack(trackList: List<TrackInfoModel>) {
        if(trackList.isNotEmpty()) {
            val language = getContentsMotherLang(this.mediaInfo?.supportedAudioList)
            trackList.forEach { TrackInfo ->
                TrackInfo.language?.also { correctLang ->
                    if(!TextUtils.isEmpty(correctLang) && correctLang.contains(language)) {
                        CoroutineScope(EmptyCoroutineContext).launch(job + Dispatchers.Main) {
                            setAudioTrack(correctLang)
                        }
                        return
                    }
                }
            }
        }
    }

    /**
     * Picks subtitles from the stored or derived language. und turns them off when the mother
     * audio language is Korean and otherwise selects the ko tracks; none turns them off; any other
     * value selects tracks of that language. Each match is applied in list order with changeByUser
     * false, so the saved preference is not rewritten.
     */
    private fun selectDefaultTextTrack(trackList: List<TrackInfoModel>) {
        if(trackList.isNotEmpty()) {
            val subtitleLang = getContentDetailLang(this.preferences, this.mediaInfo?.supportedAudioList, this.mediaInfo?.supportedSubtitleList)
            PlayerLogUtils.d(TAG,"selectDefaultTextTrack : subtitleLang $subtitleLang")
            when (subtitleLang) {
                "und" -> {
                    if (this.mediaInfo?.supportedAudioList?.any { it.isMotherLang && it.audioLang == "ko" } == true) {
                        disableTrack(false)
                    } else {
                        trackList.filter { it.language == "ko" }.forEach { correctTextTrack ->
                                changeTextTrack(
                                    groupIndex = correctTextTrack.groupIndex ?: 0,
                                    trackIndex = correctTextTrack.trackIndex,
                                    changeByUser = false
                                )
                        }
                    }
                }
                "none" -> {
                    disableTrack(false)
                }
                else -> {
                    trackList.filter { it.language == subtitleLang }.forEach { correctTextTrack ->
                        changeTextTrack(
                            groupIndex = correctTextTrack.groupIndex,
                            trackIndex = correctTextTrack.trackIndex,
                            changeByUser = false
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns an empty list when there is no supported-subtitle list or no text track. Otherwise
     * it returns a NoneTrackInfoModel first, then each track whose language equals a supported
     * subtitle language, renamed with that subtitle's description. Tracks ko, en and ja with ko
     * and en supported give none, ko, en; the track objects themselves are renamed.
     */
    private fun selectableTextList(textTrackList: ArrayList<TrackInfoModel>): List<TrackInfoModel> {
        val list = ArrayList<TrackInfoModel>()

        val supportedSubtitleList: List<SubtitleModel> = this.mediaInfo?.supportedSubtitleList ?: return emptyList()

        if(textTrackList.isEmpty()) return emptyList() //TrackInfo 가 하나도 없는 경우
        list.add(NoneTrackInfoModel())

        textTrackList.forEach { trackInfo ->
            for (supportedSubtitle in supportedSubtitleList) {
                if(trackInfo.language != null && trackInfo.language == supportedSubtitle.subtitleLang) {
                    trackInfo.trackName = supportedSubtitle.description
                    list.add(trackInfo)
                    break
                }
            }
        }
        return list.toList()
    }

    override fun setPlaybackLogListener(listener: PlaybackLogListener) {
        this.playbackLogListener = WeakReference(listener)
    }

    /**
     * Does nothing when no log listener is set. Player values are read on the main dispatcher, and
     * the log info is then built on the Default dispatcher from those copies, never from the
     * player.
     */
    private fun collectBufferingStartLogData() {
        playbackLogListener.get() ?: return
        playbackLogScope.launch(context = playbackLogExceptionHandler) {
            val currentPosition = player.currentPosition
            val defaultPosition = player.bufferedPosition
            val totalBufferDuration = player.totalBufferedDuration
            val videoBitrate = player.videoFormat?.bitrate?.toLong() ?: 0L
            val audioBitrate = player.audioFormat?.bitrate?.toLong() ?: 0L

            withContext(Dispatchers.Default) {
                collectBufferingStartLogData(currentPosition, videoBitrate, audioBitrate, defaultPosition, totalBufferDuration, this@QuaraniaPlayerView)
            }
        }
    }

    /**
     * Follows the same pattern, carrying the current tracks and the measured buffering duration.
     */
    private fun sendPlaybackBufferingLog(bufferDiffMs: Long, isPrepared: Boolean) {
        playbackLogListener.get() ?: return
        playbackLogScope.launch(context = playbackLogExceptionHandler) {
            val trackInfoModel = player.currentTracks
            withContext(Dispatchers.Default) {
                sendPlaybackBufferingLog(this@QuaraniaPlayerView, trackInfoModel, isPrepared, bufferDiffMs)
            }
        }
    }

    /**
     * Snapshots the tracks, positions and bitrates at the moment of the error, before the listener
     * hears of it.
     */
    private fun sendPlaybackErrorLog(errorCode: Int, isPrepared: Boolean) {
        playbackLogListener.get() ?: return
        playbackLogScope.launch(context = playbackLogExceptionHandler) {
            val trackInfoModel = player.currentTracks
            val currentPosition = player.currentPosition
            val defaultPosition = player.bufferedPosition
            val totalBufferDuration = player.totalBufferedDuration
            val videoBitrate = player.videoFormat?.bitrate?.toLong() ?: 0L
            val audioBitrate = player.audioFormat?.bitrate?.toLong() ?: 0L

            withContext(Dispatchers.Default) {
                sendPlaybackErrorLog(this@QuaraniaPlayerView, trackInfoModel, currentPosition, videoBitrate, audioBitrate, defaultPosition, totalBufferDuration, isPrepared, errorCode)
            }
        }
    }

    /**
     * Triggered by the track selector's sendLog hook; it records the state around an adaptive
     * bitrate change.
     */
    private fun sendPlaybackAbrLog() {
        playbackLogListener.get() ?: return
        playbackLogScope.launch(context = playbackLogExceptionHandler) {
            val trackInfoModel = player.currentTracks
            val currentPosition = player.currentPosition
            val defaultPosition = player.bufferedPosition
            val totalBufferDuration = player.totalBufferedDuration
            val videoBitrate = player.videoFormat?.bitrate?.toLong() ?: 0L
            val audioBitrate = player.audioFormat?.bitrate?.toLong() ?: 0L

            withContext(Dispatchers.Default) {
                this@QuaraniaPlayerView.sendPlaybackAbrLog(this, trackInfoModel, currentPosition, videoBitrate, audioBitrate, defaultPosition, totalBufferDuration)
            }
        }
    }

    companion object {
        /**
         * Goes into the user agent of every HTTP request.
         */
        const val APPLICATION_NAME = "pooqV2"
        val TAG: String = PlayerLogUtils.makeLogTag(QuaraniaPlayerView::class.java)
        /**
         * The DRM scheme for all licensed playback, taken from media3's C.WIDEVINE_UUID.
         */
        val DRMSCHEMEUUID: UUID = C.WIDEVINE_UUID
    }

    private interface TickCallback {
        fun onTick(runningTime: Long, tickTimeInMillis: Long)
    }

    /**
     * Main-looper ticker: run() resets the count and schedules the first message one second later.
     * Each message adds 1000 ms to runningTime, reports it and schedules the next, and stop()
     * zeroes the count and removes pending messages. After three ticks runningTime is 3000, and
     * onTick has passed 1000 each time.
     */
    private class TimeTickerHandler(val tickListener: TickCallback) : Handler(Looper.getMainLooper()) {
        var runningTime: Long = 0L
        private val TAG = "TimeTickerHandler"
        val tickTimeInMillis: Long = 1000L
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            PlayerLogUtils.d(TAG,"onTick")
            runningTime += tickTimeInMillis
            tickListener.onTick(runningTime, tickTimeInMillis)
            sendEmptyMessageDelayed(0, tickTimeInMillis)
        }

        fun run() {
            stop()
            sendEmptyMessageDelayed(0, tickTimeInMillis)
        }

        fun stop() {
            runningTime = 0L
            removeMessages(0)
        }
    }

}
