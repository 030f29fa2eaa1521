/*
 * Shows one ad at a time in a PlayerView that owns a single ExoPlayer, and reports playback states
 * and tracking URLs to an AdEventListener. loadAd stops any earlier playback, stores the AdSource,
 * works out the roll position and company type, starts the media and posts a ProgressRunnable to
 * the main looper. That runnable runs once a second, compares the current second against quartile,
 * fixed-second, skip and completion thresholds, and passes each URL on once. PlayerListener
 * handles the end, errors and the first frame, and stopPlayback is the teardown they share.
 * releasePlayer releases the ExoPlayer for good, so it must be the last call.
 */
package com.priterix.ad.player

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.priterix.ad.model.AdSource
import com.priterix.ad.utils.AdLogger
import com.priterix.ad.utils.AdUtils
import com.priterix.ad.utils.CompanyType
import com.priterix.ad.utils.PlayerState
import com.priterix.ad.utils.RollType
import com.priterix.ad.utils.ZeroRatingPort
import kotlin.math.ceil

class AdPlayer @JvmOverloads constructor( // ExoPlayer 기반의 광고 재생 화면 (View).
    context: Context,
    attrs: AttributeSet?,
    private var listener: AdEventListener?
) : PlayerView(context, attrs) {
    private val tag: String = AdPlayer::class.java.simpleName
    private val playerListener: PlayerListener
    private val exoPlayer: ExoPlayer
    private var handler: Handler
    private val progressRunnable: ProgressRunnable
    /**
     * Only init and reset set this to true, so the start URL goes out on the first rendered frame
     * after one of those.
     */
    private var awaitingFirstFrame: Boolean
    private var adSource: AdSource? = null
    private var queueType: CompanyType
    private var position: RollType
    private var useRawUrl: Boolean

    interface AdEventListener {
        fun onTrackingUrl(trackingUrl: String)
        fun onReady(position: RollType)
        fun onPause(position: RollType)
        fun onPlay(position: RollType)
        fun onStop(position: RollType)
        fun onResume(position: RollType)
        fun onCompleted(position: RollType, queueType: CompanyType)
        fun onError(position: RollType, queueType: CompanyType)
    }

    private inner class ProgressRunnable : Runnable { // 광고 재생 중 주기적으로 호출되는 Runnable.
        override fun run() {
            adSource?.let { source ->
                val curTime = exoPlayer.currentPosition / 1000
                // If the source's duration string yields 0, the player's own duration is used
                // instead.
                var duration = AdUtils.parseFloatSafe(source.duration).toLong()
                if (duration == 0L) {
                    // Until the player knows its duration, this tick sends nothing.
                    if (exoPlayer.duration == C.TIME_UNSET) return@let
                    duration = exoPlayer.duration / 1000
                }

                // For a 30 s ad the thresholds are ceil(7.5)=8, 15 and ceil(22.5)=23.
                val firstQuartilePlay: Long = ceil(0.25 * duration).toLong()
                val midPointPlay: Long = ceil(0.5 * duration).toLong()
                val thirdQuartilePlay: Long = ceil(0.75 * duration).toLong()
                var skipTime = AdUtils.parseLongSafe(source.skipTime)
                // A skip time past the end is pulled back to the last second, so skip 40 on a 30 s
                // ad becomes 29.
                if (skipTime > duration)
                    skipTime = duration - 1

                AdLogger.logDebug(
                    tag,
                    "info. sendMonitor curTime[ $curTime / ${exoPlayer.currentPosition} ], duration[ $duration / ${source.duration} ]"
                )
                // Later milestones are checked first, so when a tick jumps past several at once
                // their URLs go out in reverse order.
                if (!source.isTwentyNineSecondSent && curTime >= 29) {
                    validateAndTrack(source.twentyNineSecondUrl)
                    source.isTwentyNineSecondSent = true
                }

                if (!source.isFourteenSecondSent && curTime >= 14) {
                    validateAndTrack(source.fourteenSecondUrl)
                    source.isFourteenSecondSent = true
                }

                if (!source.isThirdQuartileSent && curTime >= thirdQuartilePlay) {
                    validateAndTrack(source.thirdQuartileUrl)
                    source.isThirdQuartileSent = true
                }

                if (!source.isMidpointSent && curTime >= midPointPlay) {
                    validateAndTrack(source.midpointUrl)
                    source.isMidpointSent = true
                }

                if (!source.isFirstQuartileSent && curTime >= firstQuartilePlay) {
                    validateAndTrack(source.firstQuartileUrl)
                    source.isFirstQuartileSent = true
                }

                // A skip time of 0 or less, including a string that parses to 0, turns off skip
                // tracking.
                if (!source.isSkipSent && skipTime > 0 && curTime >= skipTime) {
                    validateAndTrack(source.skipUrl)
                    source.isSkipSent = true
                }

                // This fires at duration - 1, which is second 29 for a 30 s ad, because the
                // truncated position may not reach the full duration before STATE_ENDED cancels
                // the loop.
                if (!source.isCompleteSent && curTime >= duration - 1) {
                    validateAndTrack(source.completeUrl)
                    source.isCompleteSent = true
                }
            }

            // The runnable reschedules itself even when there is no source or the duration is
            // still unknown, and only cancelProgressUpdates stops it.
            handler.postDelayed(this, 1000L)
        }
    }

    private inner class PlayerListener : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            if (playbackState == Player.STATE_ENDED) { // 광고 종료
                // Teardown comes first, so the listener receives onStop and then onCompleted.
                stopPlayback(sendStopCallback = true)
                notifyListener(PlayerState.COMPLETED, queueType)
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            AdLogger.logError(
                tag,
                "error. AdPlay failed. code[ ${error.errorCode} : ${error.errorCodeName} ], msg[ ${error.message} ]"
            )
            // As with the end of playback, the listener receives onStop before onError.
            stopPlayback(sendStopCallback = true)
            notifyListener(PlayerState.ERROR, queueType)
            super.onPlayerError(error)
        }

        override fun onRenderedFirstFrame() {
            // onPlay and the impression URL go out on every first-frame render, while the start
            // URL waits on awaitingFirstFrame.
            notifyListener(PlayerState.PLAY, queueType)
            if (awaitingFirstFrame) {
                awaitingFirstFrame = false
                adSource?.run { validateAndTrack(startUrl) } // start
            }
            adSource?.run { validateAndTrack(impressionUrl) } // impression
            super.onRenderedFirstFrame()
        }
    }

    init {
        playerListener = PlayerListener()
        position = RollType.PRE_ROLL
        queueType = CompanyType.NONE
        awaitingFirstFrame = true

        // playWhenReady makes prepare start playback on its own, and the built-in controller is
        // hidden.
        exoPlayer = ExoPlayer.Builder(context).build().also { player ->
            setBackgroundColor(Color.BLACK)
            this.player = player
            useController = false
            player.playWhenReady = true
        }
        // Progress ticks run on the main thread, and this handler holds nothing but this view's
        // callbacks.
        handler = Handler(Looper.getMainLooper())
        progressRunnable = ProgressRunnable()
        useRawUrl = true
    }

    private fun rewriteUrlWithPort(adUri: String): String {
        val host = Uri.parse(adUri).host
        return when {
            adUri.startsWith("https") -> adUri.replace(
                oldValue = host!!,
                newValue = "$host:${ZeroRatingPort.ZERO_RATING_HTTPS_PORT.value}"
            )
            adUri.startsWith("http") -> adUri.replace(
                oldValue = host!!,
                newValue = "$host:${ZeroRatingPort.ZERO_RATING_HTTP_PORT.value}"
            )
            else -> adUri
        }
    }

    /**
     * Progress ticks are cancelled before the player is stopped, so no tick reads a player whose
     * media has been cleared.
     */
    private fun stopPlayback(sendStopCallback: Boolean) {
        cancelProgressUpdates()
        exoPlayer.stop()
        exoPlayer.clearMediaItems()
        if (sendStopCallback) {
            notifyListener(PlayerState.STOP, queueType)
        }
    }

    // region - notifyListener
    private fun cancelProgressUpdates() {
        handler.removeCallbacks(progressRunnable)
        // Passing null clears every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * The queueType parameter shadows the field, and only the ERROR and COMPLETED callbacks
     * receive it.
     */
    private fun notifyListener(sendType: PlayerState, queueType: CompanyType) {
        when (sendType) {
            PlayerState.READY -> listener?.onReady(position)
            PlayerState.PLAY -> listener?.onPlay(position)
            PlayerState.STOP -> listener?.onStop(position)
            PlayerState.PAUSE -> listener?.onPause(position)
            PlayerState.RESUME -> listener?.onResume(position)
            PlayerState.ERROR -> listener?.onError(position, queueType)
            PlayerState.COMPLETED -> listener?.onCompleted(position, queueType)
            PlayerState.EMPTY -> {}
        }
    }   // endregion

    // region - release
    fun releasePlayer(): Int {
        stopPlayback(sendStopCallback = false)
        exoPlayer.removeListener(playerListener)
        exoPlayer.release()
        return 0
    }

    /**
     * Clears per-ad state so the view can be reused without releasing the player, and sends no
     * onStop.
     */
    fun reset() {
        stopPlayback(sendStopCallback = false)
        awaitingFirstFrame = true
        adSource = null
        position = RollType.PRE_ROLL
        queueType = CompanyType.NONE
    }   // endregion

    fun isPlaying(): Boolean {
        return exoPlayer.isPlaying
    }

    fun loadAd(adSource: AdSource?): Int { // 전달받은 광고를 ExoPlayer에 설정하고 재생을 시작. 이전 광고는 종료 처리
        // Returns -1 and leaves any ad that is already playing untouched.
        if (adSource == null || adSource.mediaUrl.isEmpty())
            return -1

        stopPlayback(sendStopCallback = false)
        this.adSource = adSource
        // Pre-rolls always get CompanyType.NONE, and other positions take their type from the ad
        // title.
        position = AdUtils.getRollType(adSource.sequence)
        queueType = if (position == RollType.PRE_ROLL) CompanyType.NONE else AdUtils.parseCompanyType(adSource.title)
        val adUrl: String = rewriteUrlWithPort(adSource.mediaUrl)

        val mediaItem: MediaItem = MediaItem.fromUri(
            Uri.parse(if (useRawUrl) adSource.mediaUrl else adUrl)
        )

        exoPlayer.setMediaItem(mediaItem)
        exoPlayer.addListener(playerListener)
        exoPlayer.prepare()
        exoPlayer.play()
        // Posting runs the first tick at once, and the earlier stopPlayback removed any previous
        // loop, so only one loop runs.
        handler.post(progressRunnable)
        return 0
    }

    // region - validate & tracking (상태 업데이트 및 외부 전달)
    private fun validateAndTrack(trackingUrl: String?): Int {
        if (trackingUrl.isNullOrEmpty()) {
            AdLogger.logError(tag, "error. tracking url is null")
            return -1
        }
        if (trackingUrl.startsWith("http") || trackingUrl.startsWith("https")) {
            listener?.onTrackingUrl(trackingUrl)
            return 0
        }
        AdLogger.logError(tag, "error. don't start with http or https")
        return -1
    }

    /**
     * These three getters return an empty string when no ad is loaded.
     */
    val clickUrl: String
        get() = adSource?.clickUrl ?: ""

    val clickLogUrl: String
        get() = adSource?.clickLogUrl ?: ""

    val skipOffset: String
        get() = adSource?.skipOffset ?: ""

    /**
     * Playback itself continues after detaching, and the ticks resume only when loadAd posts them
     * again.
     */
    override fun onDetachedFromWindow() {
        cancelProgressUpdates()
        super.onDetachedFromWindow()
    }   // endregion

    /**
     * Unlike reset, this keeps adSource, so the click and skip getters still return the last ad's
     * values.
     */
    fun stopAd(): Int {
        stopPlayback(sendStopCallback = true)
        return 0
    }
}
