/*
 * Wraps a media player object for HTTP streaming and reports its life cycle to registered
 * listeners through MediaEventBridge. Callers set a source and optional headers, may add DRM
 * settings, and then call start(), which prepares the stream asynchronously. Every state change
 * goes through setState, which stores the value first and then sends the matching event, so
 * listeners that read getState() see the new value. Info callbacks and fragment callbacks fill the
 * bandwidth and buffer fields, and MediaLogger reads those fields back through IMediaInfoProvider.
 * While the player is prepared or playing, a ticker reports the position on each tick.
 */
package com.evtavik.symbiote.media

import android.content.Context
import android.net.Uri
import android.os.Build
import android.view.Surface
import android.view.SurfaceHolder
import com.lantalia.media.TileSettings
import com.lantalia.media.c
import com.lantalia.media.d
import com.lantalia.media.e
import com.lantalia.media.f
import com.lantalia.media.o.a
import com.evtavik.symbiote.Log
import com.evtavik.symbiote.media.utils.AbsTimeTicker
import com.evtavik.symbiote.statistic.IMediaInfoProvider
import com.evtavik.symbiote.statistic.MediaLogger
import com.evtavik.symbiote.statistic.NXLog

/**
 * HTTP 스트리밍 미디어 플레이어
 */
@Suppress("MemberVisibilityCanBePrivate")
class HttpMediaPlayer @JvmOverloads constructor(private val context: Context, settings: TileSettings? = null) :
    IMediaInfoProvider {

    companion object {

        private const val TAG = "HttpMediaPlayer"

        /**
         * Behind live window error 값
         */
        const val MEDIA_ERROR_BEHIND_LIVE_WINDOW = -100506

        /**
         * Rewind live window error 값
         */
        const val MEDIA_ERROR_REWIND_LIVE_WINDOW = -100507


        /**
         * Video reconfigure start Event.
         */
        internal const val MEDIA_INFO_VIDEO_RECONFIGURE_START = 1000053

        /**
         * Video reconfigure end Event.
         */
        internal const val MEDIA_INFO_VIDEO_RECONFIGURE_END = 1000054


        /**
         * Runs once, when the companion object is first initialized, before any instance exists.
         * The native library is loaded only on devices that pass the architecture check below.
         */
        init {
            c.setMinimumLogLevel(com.lantalia.media.b.ERROR)
            if (isHevcTileSupportedDevice()) {
                System.loadLibrary("PixTileComposerAPI")
            }
        }

        private const val HEVC_TILE_SUPPORTED_ARCHITECTURE = "armeabi-v7a"
        private const val HEVC_TILE_SUPPORTED_ARCHITECTURE_64 = "arm64-v8a"

        /**
         * Returns true only on API 24 (N) or later, and only when some entry of
         * Build.SUPPORTED_ABIS is exactly armeabi-v7a or arm64-v8a. For example, a device that
         * lists only x86_64 returns false, and any device on API 23 returns false without looking
         * at its ABIs.
         */
        @JvmStatic
        fun isHevcTileSupportedDevice(): Boolean {
            Log.d(TAG, "isHevcTileSupportedDevice()")
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                return false
            }
            val allSupportedABIs = Build.SUPPORTED_ABIS
            if (allSupportedABIs != null && allSupportedABIs.isNotEmpty()) {
                for (abi in allSupportedABIs) {
                    Log.i(TAG, "isHevcTileSupportedDevice() supported abi : $abi")
                    if (abi == HEVC_TILE_SUPPORTED_ARCHITECTURE || abi == HEVC_TILE_SUPPORTED_ARCHITECTURE_64) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Time Shift 컨텐츠 도메인에 붙는 문자열
         */
        private const val TIME_SHIFT_STREAMING_DOMAIN_CHARACTER = "-tm"
    }

    /**
     * Inserts "-tm" after the first dot-separated segment of the whole string, so "a.b.m3u8"
     * becomes "a-tm.b.m3u8". Because the split covers the full URI, the marker lands before the
     * first dot anywhere in it. A string that already contains "-tm." is left as it is, so calling
     * this twice does not add the marker twice. A null or empty origin is returned unchanged.
     */
    private fun makeTimeShiftStreamingUri(origin: String?, timeShiftParam: Long): String? {
        Log.d(TAG, "makeTimeShiftStreamingUri() origin : $origin")
        Log.d(TAG, "makeTimeShiftStreamingUri() timeShiftParam : $timeShiftParam")

        if (origin.isNullOrEmpty()) {
            return origin
        }

        var result = origin
        if (!result.contains("$TIME_SHIFT_STREAMING_DOMAIN_CHARACTER.")) {
            val dot = result.split(".")
            if (dot.isEmpty()) {
                return origin
            }

            val sb = StringBuilder()
            sb.append(dot[0]).append(TIME_SHIFT_STREAMING_DOMAIN_CHARACTER)
            for (i in 1 until dot.size) {
                sb.append(".").append(dot[i])
            }
            result = sb.toString()
        }

        // An offset of zero adds no query parameter. Otherwise "timeshift" is joined with "&" or
        // "?" depending on whether a query already exists. For example, "x.m3u8?a=1" with -300
        // becomes "x.m3u8?a=1&timeshift=-300".
        if (timeShiftParam != 0L) {
            result += if (result.contains("?")) {
                "&"
            } else {
                "?"
            }
            result += "timeshift=$timeShiftParam"
        }

        Log.d(TAG, "makeTimeShiftStreamingUri() result : $result")
        return result
    }

    /**
     * Holds the URI that start() reads. seekForTimeShift replaces it for one start() call and then
     * puts it back.
     */
    private var sourceUri: String? = null
    /**
     * Changed only through setState, apart from its initial value. Several checks compare it
     * numerically against the numbering documented on setState.
     */
    private var state: Int = IMediaController.STATE_IDLE
    private var protocolAndMimeType: String = ""
    private var streamBandwidth: Int = 0
    private var downloadBandwidth: Int = 0
    private var bufferOccupied: Int = 0
    private var bufferSize: Int = 0

    /**
     * When settings are given, the f variant is built with the settings and their displayCount.
     * The setSurface(type, surface) and reConfigureDisplay calls act only on that variant.
     */
    private val mediaPlayer: d = if (settings != null) {
        f(settings, settings.displayCount)
    } else {
        d()
    }
    override fun getPlayerName(): String = "ini_player"

    /**
     * Last volume that was applied, already clamped to 0..1. onPrepared applies it again, so a
     * value set before preparation still takes effect.
     */
    private var volume: Float = 1.0f

    private var onMediaEventListeners: MutableList<IMediaController.IMediaEventListener> =
        mutableListOf()


    /**
     * Indices into the track info of the audio tracks. The list is refilled on every prepare, and
     * isMultiAudio() is derived from its size.
     */
    private var audioList: ArrayList<Int>? = null
    private var isMultiAudio: Boolean = false

    private var onInfoListener: OnInfoListener? = null
    /**
     * DRM configuration built by setDrmInfo. When it is present, start() passes it to
     * prepareAsync.
     */
    private var config: e? = null
    private var requestHeader: Map<String, String>? = null

    private val timeTicker =  MediaProgressTimeTicker()
    private val mediaLogger = MediaLogger(context, this)

    /**
     * Instance initializers run in declaration order, so mediaPlayer, timeTicker and mediaLogger
     * already exist when the callbacks are wired here.
     */
    init {
        NXLog.getInstance().initialize(context)

        mediaPlayer.setScreenOnWhilePlaying(true)
        mediaPlayer.setOnPreparedListener(OnPrepareListenerImpl())
        mediaPlayer.setOnErrorListener(OnErrorListenerImpl())
        mediaPlayer.setOnBufferingUpdateListener(OnBufferingUpdateListenerImpl())
        mediaPlayer.setOnSeekCompleteListener(OnSeekCompleteListenerImpl())
        mediaPlayer.setOnCompletionListener(OnCompletionListenerImpl())
        mediaPlayer.setOnVideoSizeChangedListener(OnVideoSizeChangedListenerImpl())
        mediaPlayer.setOnInfoListener(OnInfoListenerImpl())
    }

    interface OnInfoListener {
        fun onInfo(player: HttpMediaPlayer, what: Int, extra: Int)
    }

    inner class OnPrepareListenerImpl : d.g_2 {
        /**
         * Playback starts automatically once preparation finishes. Listeners get notifyPrepared
         * and then notifyStarted, and the stored volume is applied after start. An exception at
         * any step is only printed, so the state can stay at PREPARED.
         */
        override fun onPrepared(mp: d) {
            Log.d(TAG, "onPrepared()")
            try {
                protocolAndMimeType = getProtocolAndMimeType(mp)

                setState(IMediaController.STATE_PREPARED)
                mp.start()
                mp.setVolume(volume)

                setState(IMediaController.STATE_PLAYING)
                timeTicker.start()

            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        /**
         * Clears and refills audioList on each call. Track type 1 is treated as video and type 2
         * as audio. With several video tracks, the MIME type of the last one wins. A type such as
         * "video/hevc" gives "HLS_HEVC", and the check ignores case. If an exception occurs, the
         * result stays "HLS".
         */
        private fun getProtocolAndMimeType(mp: d): String {
            var protocol = "HLS"
            try {
                audioList?:run{audioList = ArrayList()}
                audioList?.clear()

                var videoMimeType: String? = null

                mp.trackInfo?.run{
                    for (i in 0 until mp.trackInfo.size) {
                        if (mp.trackInfo[i].trackType == 1) {
                            videoMimeType = mp.trackInfo[i].mimeType
                        }else if(mp.trackInfo[i].trackType == 2){
                            audioList!!.add(i)
                        }
                    }
                }

                // 비디오 트랙이 HEVC 이면 HLS_HEVC, 그 외에는 HLS
                Log.d(TAG, "getProtocolAndMimeType() videoMimeType : $videoMimeType")
                if (videoMimeType != null && videoMimeType!!.lowercase().contains("hevc")) {
                    protocol = "HLS_HEVC"
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return protocol
        }
    }

    inner class OnErrorListenerImpl : d.d_2 {
        /**
         * Listeners receive only the extra code, not what. Returning true marks the error as
         * handled by this callback. The ticker stops, so no progress events follow the error.
         */
        override fun onError(mp: d?, what: Int, extra: Int): Boolean {
            Log.e(TAG, "onError() $what, $extra")
            setState(IMediaController.STATE_IDLE)

            MediaEventBridge.notifyError(onMediaEventListeners, extra)

            timeTicker.stop()

            return true
        }
    }

    inner class OnBufferingUpdateListenerImpl : d.b {
        override fun onBufferingUpdate(mp: d?, percent: Int) {
            Log.i(TAG, "onBufferingUpdate() $percent")
        }
    }

    inner class OnSeekCompleteListenerImpl : d.i_2 {

        /**
         * In COMPLETED state, a finished seek resumes playback, so seeking after the end replays
         * from the new point. If the restart throws, the state drops to IDLE and no seek-complete
         * event is sent.
         */
        override fun onSeekComplete(mp: d) {
            Log.i(TAG, "onSeekComplete()")

            // Seeking after completion starts playback again from the new position.
            if (state == IMediaController.STATE_COMPLETED) {
                try {
                    mp.start()
                    setState(IMediaController.STATE_PLAYING)
                    timeTicker.start()

                    MediaEventBridge.notifySeekComplete(onMediaEventListeners)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    setState(IMediaController.STATE_IDLE)
                }
            } else {
                MediaEventBridge.notifySeekComplete(onMediaEventListeners)
            }
        }
    }

    inner class OnCompletionListenerImpl : d.c {

        override fun onCompletion(mp: d) {
            Log.i(TAG, "onCompletion")

            // The ticker stops, but its count is kept. Only stop() and release() reset the count.
            setState(IMediaController.STATE_COMPLETED)

            timeTicker.stop()
        }
    }

    inner class OnVideoSizeChangedListenerImpl : d.l_2 {
        override fun onVideoSizeChanged(mp: d, width: Int, height: Int) {
            Log.i(TAG, "onVideoSizeChanged() $width, $height")
            MediaEventBridge.notifyVideoSizeChanged(onMediaEventListeners, width, height)
        }
    }

    /**
     * Installed by start() on each fresh prepare. Only responses with track type 1 update
     * streamBandwidth, with the bitrate of that fragment.
     */
    inner class FragmentFilterImpl : a {
        override fun onFragmentRequest(request: a.a_2?) {
            // Not in use
        }

        override fun onFragmentResponse(response: a.b?) {
            response?.let {
                if (it.trackType == 1) {
                    Log.d(TAG, "onFragmentResponse() ${it.bitrate}")
                    setStreamBandwidth(it.bitrate)
                }
            }
        }

        /**
         * Hands back the caller's doNotChange flag unchanged.
         */
        override fun onFragmentError(response: a.b?, newBitrate: Int, doNotChange: Boolean): Boolean {
            return doNotChange
        }
    }


    /**
     * 0: 초기/오류, 1: 정지, 2: 재생 완료, 3: 준비 중, 4: 일시정지, 5: 준비 완료, 6: 재생 중
     */
    private fun setState(state: Int) {
        // The field is assigned before the event is sent. STATE_IDLE and any unknown value fall
        // into the else branch and send nothing.
        this.state = state

        when (state) {
            IMediaController.STATE_PREPARED -> MediaEventBridge.notifyPrepared(onMediaEventListeners)
            IMediaController.STATE_PLAYING -> MediaEventBridge.notifyStarted(onMediaEventListeners)
            IMediaController.STATE_PAUSED -> MediaEventBridge.notifyPaused(onMediaEventListeners)
            IMediaController.STATE_STOPPED -> MediaEventBridge.notifyStopped(onMediaEventListeners)
            IMediaController.STATE_COMPLETED -> MediaEventBridge.notifyCompletion(onMediaEventListeners)
            IMediaController.STATE_PREPARING -> MediaEventBridge.notifyPreparing(onMediaEventListeners)
            else -> {
                // Do nothing.
            }
        }
    }

    override fun setDataSource(path: String?) {
        Log.d(TAG, "setDataSource() $path")

        // Passing null headers clears any headers set by an earlier call.
        setDataSource(path, null)
    }

    override fun setDataSource(path: String?, headers: Map<String, String>?) {
        Log.d(TAG, "setDataSource(with header) $path")

        // Only records the values. Nothing reaches the player until start() runs its prepare
        // branch.
        sourceUri = path
        requestHeader = headers
    }

    override fun setContentId(cid:String?){
        mediaLogger.setCid(cid)
    }

    fun setDisplay(holder: SurfaceHolder?) {
        try {
            mediaPlayer.setDisplay(holder)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun setSurface(type: Int, surface: Surface) {
        // On a player that is not the f variant, the call is ignored without any log.
        if (mediaPlayer is f) {
            try {
                (mediaPlayer as f).setSurface(type, surface)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    fun setSurface(surface: Surface) {
        try {
            mediaPlayer.setSurface(surface)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun selectTrack(index: Int) {
        Log.d(TAG, "selectTrack() $index")
        try {
            mediaPlayer.selectTrack(index)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * The cast is unconditional. On a player that is not the f variant, it throws, and the
     * exception is caught and printed here.
     */
    fun selectAudioTrack(context: Context, index: Int) {
        Log.d(TAG, "selectAudioTrack() $index")
        try {
            (mediaPlayer as f).selectAudioTrack(context, index)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun reConfigureDisplay(displayCount: Int, displaySettings: TileSettings.DisplaySettings) {
        // Going by the state numbering on setState, state > 3 means paused, prepared or playing.
        // In any other state the request is dropped.
        if (mediaPlayer is f && state > 3) {
            try {
                Log.d(TAG, "reConfigureDisplay()")
                (mediaPlayer as f).reConfigureDisplay(displayCount, displaySettings)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    override fun setScalingMode(scaleType: Int) {
        // 아무 동작도 하지 않는다.
    }

    override fun setDrmInfo(licenseUri: String?, extraHeaderName: String?, extraHeaderValue: String?) {
        Log.d(TAG, "setDrmInfo() $licenseUri")
        // A missing license URI leaves any earlier config in place.
        if (licenseUri.isNullOrEmpty()) {
            Log.e(TAG, "setDrmInfo() license uri is mandatory.")
            return
        }

        // Builds a new config each time, so a header from an earlier call is dropped unless it is
        // given again. The header is stored as "name:value" and only when both parts are
        // non-empty.
        config = e().apply {
            setString("DRM_WIDEVINE_SERVER_URL", licenseUri)

            if (!extraHeaderName.isNullOrEmpty() && !extraHeaderValue.isNullOrEmpty()) {
                val header = "${extraHeaderName}:${extraHeaderValue}"
                Log.d(TAG, "setDrmInfo() header = $extraHeaderName")
                setString("DRM_WIDEVINE_SERVER_HEADER", header)
            }
        }
    }

    /**
     * Time 기준은 Milliseconds 를 사용
     */
    override fun start(msec: Int) {
        Log.d(TAG, "start() $sourceUri, $msec")

        try {
            // Resuming from PAUSED does not prepare again. It seeks only when msec > 0, so
            // start(0) resumes from the paused position.
            if (isPaused) {
                if (msec > 0) {
                    mediaPlayer.seekTo(msec)
                }

                mediaPlayer.start()
                setState(IMediaController.STATE_PLAYING)
                timeTicker.start()

            } else {
                // Any state other than PAUSED takes this branch, which resets the player and
                // prepares the source again with msec as the start position. Playback itself
                // begins later, in onPrepared.
                mediaPlayer.reset()
                if(!requestHeader.isNullOrEmpty()){
                    requestHeader?.entries?.forEach {
                        Log.d(
                            TAG,
                            "header key:" + it.key + "   header value:" + it.value
                        )
                    }
                }
                mediaPlayer.setDataSource(context, Uri.parse(sourceUri), requestHeader)
                mediaPlayer.setFragmentFilter(FragmentFilterImpl())
                config?.let {
                    Log.d(TAG, "start() has config.")
                    mediaPlayer.prepareAsync(msec, it)
                } ?: kotlin.run {
                    mediaPlayer.prepareAsync(msec)
                }

                setState(IMediaController.STATE_PREPARING)
            }
        } catch (e: Throwable) {
            // Any failure, such as a null sourceUri in Uri.parse, leaves the state at IDLE.
            e.printStackTrace()
            setState(IMediaController.STATE_IDLE)
        }
    }

    override fun start() {
        start(0)
    }

    override fun getVolume(): Float = volume

    override fun seekTo(millis: Int) {
        Log.d(TAG, "seekTo() $millis")
        try {
            // The seek-start event is sent only after seekTo returns without throwing.
            mediaPlayer.seekTo(millis)
            MediaEventBridge.notifySeekStart(onMediaEventListeners)
        } catch (e: Throwable) {
            e.printStackTrace()

            // seek 에 실패하면 지정 위치부터 다시 시작한다.
            if (!sourceUri.isNullOrEmpty()) {
                // When the state is PAUSED, start(millis) seeks again and resumes. In every other
                // state it prepares the source again from millis.
                start(millis)
            }
        }
    }

    /**
     * Expects an absolute wall-clock time in milliseconds.
     */
    override fun seekForTimeShift(seekTime: Long) {
        if (sourceUri.isNullOrEmpty()) {
            Log.e(TAG, "() data source must be assigned first.")
            return
        }

        // 현재 시각 기준 초 단위 오프셋
        val tsp = (seekTime - System.currentTimeMillis()) / 1000

        // Integer division truncates toward zero, so a time 299 999 ms in the past gives -299. A
        // time in the future gives a positive offset, and a difference of less than 1 s gives 0,
        // which adds no query parameter.
        val uri = makeTimeShiftStreamingUri(sourceUri, tsp)

        // time shift URI 로 재생을 시작한 뒤 원래 URI 를 다시 설정해 둔다.
        mediaPlayer.reset()
        // Setting IDLE makes sure start() takes its full prepare branch and not the resume branch.
        // Without this, a paused player would resume the old stream.
        setState(IMediaController.STATE_IDLE)
        val cacheUri = sourceUri
        // The time-shift URI is in force only for the start() call below. The original URI is
        // restored afterwards, so a later start() or seek fallback uses the plain stream.
        setDataSource(uri, requestHeader)
        start()
        setDataSource(cacheUri, requestHeader)
    }

    override fun release() {
        Log.d(TAG, "release()")
        try {

            // Listeners and the info listener are cleared before the player is reset, and the
            // final setState notifies nobody anyway.
            mediaLogger.destroy()

            onMediaEventListeners.clear()
            onInfoListener = null

            // The tick count is reset so that getTickCount() returns to its starting value for the
            // next session.
            timeTicker.stop()
            timeTicker.resetTickCount()

            mediaPlayer.reset()
            mediaPlayer.release()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // This sits outside the try, so the state drops to STATE_IDLE even if release throws.
        // STATE_IDLE sends no event.
        setState(IMediaController.STATE_IDLE)
    }

    override fun pause() {
        Log.d(TAG, "pause()")
        try {
            // If pause() throws, the state becomes IDLE. A later start() then prepares the stream
            // again instead of resuming it.
            mediaPlayer.pause()
            setState(IMediaController.STATE_PAUSED)
            timeTicker.stop()

        } catch (e: Throwable) {
            e.printStackTrace()
            setState(IMediaController.STATE_IDLE)
        }
    }

    override fun stop() {
        Log.d(TAG, "stop()")
        try {
            // Stopping resets the player, so the next start() always prepares the source again.
            // The tick count is also cleared, unlike in pause().
            mediaPlayer.reset()
            setState(IMediaController.STATE_STOPPED)
            timeTicker.stop()
            timeTicker.resetTickCount()

        } catch (e: Throwable) {
            e.printStackTrace()
            setState(IMediaController.STATE_IDLE)
        }
    }

    override fun setVolume(volume: Float) {
        var tmp = volume
        Log.d(TAG, "setVolume() $tmp")

        // Clamps the value to 0..1. For example, 1.7 becomes 1.0 and -0.2 becomes 0.0. The same
        // level goes to both channels, and the stored value changes only if the call succeeds.
        if (tmp < 0f) {
            tmp = 0f
        } else if (tmp > 1f) {
            tmp = 1f
        }
        try {
            mediaPlayer.setVolume(tmp, tmp)
            this.volume = tmp

        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun isPlaying(): Boolean {
            return state == IMediaController.STATE_PLAYING
        }

    override fun isPaused(): Boolean {
            return state == IMediaController.STATE_PAUSED
        }

    fun isMultiAudio(): Boolean {
        // True only when the last prepare found at least two audio tracks. The isMultiAudio field
        // set by setMultiAudio plays no part in this result.
        return (audioList?.size ?: 0) > 1
    }

    /**
     * This getter and the others below return a neutral value (0, or false) when the player
     * throws, so callers never see the exception.
     */
    override fun getCurrentPosition(): Int {
        return try {
            mediaPlayer.currentPosition
        } catch (e: Throwable) {
            e.printStackTrace()
            0
        }
    }

    override fun getDuration(): Int {
        return try {
            mediaPlayer.duration

        } catch (e: Throwable) {
            e.printStackTrace()
            0
        }
    }

    override fun getVideoWidth(): Int {
        return try {
            mediaPlayer.videoWidth
        } catch (e: Throwable) {
            e.printStackTrace()
            0
        }
    }

    override fun getVideoHeight(): Int {
        return try {
            mediaPlayer.videoHeight
        } catch (e: Throwable) {
            e.printStackTrace()
            0
        }
    }

    override fun isLive(): Boolean {
            return try {
                mediaPlayer.isLive
            } catch (e: Throwable) {
                e.printStackTrace()
                false
            }
        }
    override fun isStopped(): Boolean {
            // Going by the numbering on setState, this covers idle or error (0) and stopped (1).
            // COMPLETED (2) does not count as stopped.
            return this.state <= 1
        }

    override fun getPlaySpeed(): Float {
        var s: Float

        try {
            // The player works in hundredths, so 150 reads as 1.5. If the read fails, the result
            // falls back to 1.0.
            s = mediaPlayer.speed.toFloat() / 100.0f
        } catch (e: Throwable) {
            e.printStackTrace()
            s = 1.0f
        }

        Log.d(TAG, "getPlaySpeed() $s")
        return s
    }

    override fun setPlaySpeed(speed: Float) {
        // 플레이어는 속도를 100 배 한 정수값으로 받는다.
        val tmpSpeed = (speed * 100.0f).toInt()

        Log.d(TAG, "setPlaySpeed() $speed")
        // While idle, stopped, completed or preparing (state <= 3), the speed is neither applied
        // nor stored for later.
        if (state > 3) {
            try {
                mediaPlayer.speed = tmpSpeed
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    override fun addOnMediaEventListener(listener: IMediaController.IMediaEventListener) {
        // Duplicates are allowed, so a listener added twice is notified twice. remove() drops one
        // occurrence per call.
        onMediaEventListeners.add(listener)
    }

    override fun removeOnMediaEventListener(listener: IMediaController.IMediaEventListener?) {
        onMediaEventListeners.remove(listener)
    }


    override fun getState(): Int {
        return this.state
    }

    override fun getProtocolAndMimeType(): String {
        return protocolAndMimeType
    }

    fun setProtocolAndMimeType(protocolAndMimeType: String) {
        this.protocolAndMimeType = protocolAndMimeType
    }

    override fun getStreamBandwidth(): Int {
        return streamBandwidth
    }

    fun setStreamBandwidth(streamBandwidth: Int) {
        this.streamBandwidth = streamBandwidth
    }

    override fun getDownloadBandwidth(): Int {
        return downloadBandwidth
    }

    fun setDownloadBandwidth(downloadBandwidth: Int) {
        this.downloadBandwidth = downloadBandwidth
    }

    override fun getBufferOccupied(): Int {
        return bufferOccupied
    }

    fun setBufferOccupied(bufferOccupied: Int) {
        this.bufferOccupied = bufferOccupied
    }

    override fun getBufferSize(): Int {
        return bufferSize
    }

    fun setBufferSize(bufferSize: Int) {
        this.bufferSize = bufferSize
    }

    fun setOnInfoListener(listener: OnInfoListener?) {
        this.onInfoListener = listener
    }

    fun getOnInfoListener(): OnInfoListener? {
        return onInfoListener
    }

    fun setAudioList(list: ArrayList<Int>?) {
        audioList = list
    }

    fun setMultiAudio(boolean: Boolean) {
        isMultiAudio = boolean
    }

    fun getAudioList(): java.util.ArrayList<Int>? {
        return audioList
    }

    inner class OnInfoListenerImpl : d.e {
        override fun onInfo(mp: d?, what: Int, extra: Int): Boolean {
            Log.i(TAG, "onInfo() $what, $extra")

            // Known codes update the statistics fields or send buffering events. Every code, known
            // or not, is still passed on to the external OnInfoListener.
            when (what) {
                // BUFFERING_START
                701 -> {
                    MediaEventBridge.notifyBufferingBegin(onMediaEventListeners)
                }

                // BUFFERING_END
                702 -> {
                    MediaEventBridge.notifyBufferingEnd(onMediaEventListeners)
                }

                // BAND_WIDTH
                1000002 -> {
                    setDownloadBandwidth(extra)
                }

                // BUFFER_OCCUPIED_CHANGED
                1000001 -> {
                    setBufferOccupied(extra)
                }

                // BUFFER_SIZE_CHANGED
                704 -> {
                    setBufferSize(extra)
                }

                else -> {
                    // Do nothing.
                }
            }

            getOnInfoListener()?.onInfo(this@HttpMediaPlayer, what, extra)

            // Always returns false, whatever the code.
            return false
        }
    }

    override fun getTickCount(): Int = timeTicker.getTickCount()

    inner class MediaProgressTimeTicker : AbsTimeTicker() {
        override fun onTick(tickCount: Int) {
            // By the numbering on setState, only prepared (5) and playing (6) send progress. Ticks
            // that arrive while paused or completed are ignored.
            if (this@HttpMediaPlayer.state >= 5) {
                val pos = this@HttpMediaPlayer.getCurrentPosition()
                MediaEventBridge.notifyProgress(
                    this@HttpMediaPlayer.onMediaEventListeners,
                    pos,
                    tickCount
                )
            }
        }
    }
}
