/*
 * Coordinates one ad player view with an ad request service to play pre-roll and mid-roll ads over
 * a stream. Pre-rolls start from onPreRollInfo, or when the service reports a pre-roll ready.
 * Mid-rolls are driven by a 100 ms main-thread ticker that reads the timing metadata stored by
 * applyAdMeta; when the window qualifies, it posts a timer that later ends the mid-roll and starts
 * playing queued ads. Each finished or failed ad makes requestRoll drop the queue head and try the
 * next, and an empty queue closes the roll with a COMPLETED event. Player and service events reach
 * one optional Listener through dispatchEvent.
 */
package com.priterix.ad

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.priterix.ad.model.AdSource
import com.priterix.ad.model.AdTimingInfo
import com.priterix.ad.player.AdPlayer
import com.priterix.ad.service.AdRequestManager
import com.priterix.ad.utils.AdLogger
import com.priterix.ad.utils.AdResultType
import com.priterix.ad.utils.AdUtils
import com.priterix.ad.utils.CompanyType
import com.priterix.ad.utils.PlayerState
import com.priterix.ad.utils.RollType
import com.priterix.data.model.response.streaming.ResStreamingAdInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class AdManager(private val rootView: ViewGroup) {
    private val logTag = AdManager::class.java.simpleName

    private val serviceListener: ServiceListener = ServiceListener()
    private val adService: AdRequestManager = AdRequestManager(rootView.context, serviceListener)


    private val playerListener: PlayerListener = PlayerListener()
    /**
     * The player is attached to the root view at construction and stays hidden until an ad is
     * played; destroy detaches it.
     */
    private val adPlayer: AdPlayer = AdPlayer(rootView.context, null, playerListener).also {
        rootView.addView(it)
        it.visibility = View.GONE
    }

    private val ticker: TickerTask = TickerTask()
    /**
     * Non-null only while the ticker loop runs: startTicker uses it to avoid posting a second
     * loop, and TickerTask reposts only through it, so setting it to null ends the loop.
     */
    private var tickerHandler: Handler? = null

    /**
     * Non-null while a mid-roll is scheduled or playing. requestRoll treats null as the mid-roll
     * having ended, and scheduleMidRollDelay treats non-null as one already in progress.
     */
    private var midRollHandler: Handler? = null
    private val midRollTask: MidRollTask = MidRollTask()

    /**
     * Latest timing metadata from applyAdMeta. In wall-clock mode the same object is kept across
     * calls and only its mediaTime and sectionType are refreshed.
     */
    private var currentAd: AdTimingInfo? = null

    private var listener: Listener? = null

    /**
     * When true, applyAdMeta builds the start and stop window from the device clock instead of
     * taking it from the metadata.
     */
    private var useWallClock: Boolean = false

    /**
     * Only onCompleted, onPlay, onEmpty and onReady receive a roll type; dispatchEvent drops it
     * for the other callbacks.
     */
    interface Listener {
        fun onCompleted(type: RollType?)

        fun onError()

        fun onPlay(type: RollType?)

        fun onPause()

        fun onEmpty(type: RollType?)

        fun onReady(type: RollType?)

        fun onResume()

        fun onStop()
    }

    private fun setPlayerVisible(visibility: Boolean) {
        if (visibility) {
            adPlayer.visibility = View.VISIBLE
        } else {
            adPlayer.visibility = View.GONE
        }
    }

    private inner class ServiceListener : AdRequestManager.AdListener {
        /**
         * Only a pre-roll becoming ready restarts playback, by re-entering requestRoll; readiness
         * of other types is ignored here.
         */
        override fun onAdReady(type: RollType?, sectionType: CompanyType?) {
            if (type == RollType.PRE_ROLL) {
                requestRoll(RollType.PRE_ROLL, CompanyType.NONE, false)
            }
        }

        /**
         * The listener gets ERROR and then, from completeRoll, COMPLETED for the same type.
         */
        override fun onAdFailed(type: RollType?) {
            AdLogger.logDebug(logTag, "info. onAdServiceError type")
            dispatchEvent(PlayerState.ERROR, type)
            completeRoll(type)
        }

        override fun onAdUnavailable(type: RollType?) {
            AdLogger.logDebug(logTag, "info. onAdListEmpty type[ " + type?.string + " ]")
            dispatchEvent(PlayerState.EMPTY, type)
            completeRoll(type)
        }
    }

    /**
     * No media time gives ERROR, both start and stop give TYPE1, only stop gives TYPE2, only start
     * gives TYPE3, and neither gives TYPE0.
     */
    private fun classifyAdInfo(info: AdTimingInfo): AdResultType {
        val time = info.mediaTime
        val startTime = info.startTime
        val stopTime = info.stopTime

        if (time.isNullOrEmpty()) {
            return AdResultType.ERROR
        }

        if (!startTime.isNullOrEmpty() && !stopTime.isNullOrEmpty()) {
            return AdResultType.TYPE1
        }

        if (startTime.isNullOrEmpty() && !stopTime.isNullOrEmpty()) {
            return AdResultType.TYPE2
        }

        return if (!startTime.isNullOrEmpty() && stopTime.isNullOrEmpty()) AdResultType.TYPE3 else AdResultType.TYPE0
    }

    /**
     * applyAdMeta stores parsed media time in startOffset, start time in stopOffset and stop time
     * in elapsedTime, so pastTime is whole seconds from media time to stop time. Example: media
     * 10:00:00.000, stop 10:01:00.500 gives 60500 / 1000 = 60.
     */
    private fun checkTiming(info: AdTimingInfo, type: AdResultType) {
        val startOffset = info.startOffset
        val stopOffset = info.stopOffset
        val elapsedTime = info.elapsedTime
        val pastTime = (elapsedTime - startOffset) / 1000L
        val sectionType = AdUtils.parseCompanyType(info.sectionType)

        // A media time at or after the stop time means the window has ended, so any ad is stopped;
        // a stop value of -1 skips this check.
        if (elapsedTime != -1L && startOffset >= elapsedTime) {
            stopAd()
            return
        }

        if (type == AdResultType.TYPE1) {
            // TYPE1 requires the media time to be after the start time and more than 30 whole
            // seconds left. The delay is the rest of the window truncated to seconds, e.g. 60
            // becomes 60000 ms.
            if (startOffset > stopOffset && pastTime > 30L) {
                scheduleMidRollDelay(sectionType, pastTime * 1000L)
            }
        } else if (type == AdResultType.TYPE2 && startOffset > stopOffset) {
            scheduleMidRollDelay(sectionType, pastTime * 1000L)
        }
    }

    /**
     * Returns -1 without loading when an ad is already playing; otherwise it returns the player's
     * load result. requestRoll only calls this with a non-null source.
     */
    private fun playAd(adSource: AdSource?): Int {
        setPlayerVisible(true)

        if (adPlayer.isPlaying()) {
            val info = "warning. Ad is playing"
            AdLogger.logDebug(logTag, info)
            return  -1
        }

        return adPlayer.loadAd(adSource!!)
    }

    private fun resetPlayer() {
        adPlayer.reset()
    }

    /**
     * isFIFO is true when the player reports a finished or failed ad, so the head is dropped
     * before peeking and the next ad in the queue is taken.
     */
    private fun requestRoll(type: RollType, sectionType: CompanyType, isFIFO: Boolean) {
        if (isFIFO) {
            adService.consumeQueueHead(type, sectionType)
        }
        val adSource: AdSource? = adService.peekAd(type, sectionType)

        if (adSource != null) {
            // A mid-roll source with no mid-roll timer means the timer has already fired or been
            // cancelled, so the roll is closed instead of starting a late ad.
            if (type == RollType.MID_ROLL && midRollHandler == null) {
                completeRoll(type)
            } else {
                playAd(adSource)
            }
        } else if (type == RollType.PRE_ROLL && adService.isAdAvailable(RollType.PRE_ROLL)) {
            adService.requestPreRoll()
        } else {
            completeRoll(type)
        }
    }

    /**
     * stopAd hides the player, cancels the mid-roll timer and disables the service before the
     * reset, so the listener hears COMPLETED only after playback has been torn down.
     */
    private fun completeRoll(type: RollType?) {
        stopAd()
        resetPlayer()
        dispatchEvent(PlayerState.COMPLETED, type)
    }

    private fun clearQueue() {
        adService.release()
    }

    private fun scheduleMidRoll(delay: Long) {
        if (midRollHandler == null) {
            midRollHandler = Handler(Looper.getMainLooper())
            midRollHandler!!.postDelayed(midRollTask, delay)
        }
    }

    /**
     * After this runs, requestRoll closes any mid-roll it finds instead of playing it.
     */
    private fun cancelMidRoll() {
        if (midRollHandler != null) {
            midRollHandler!!.removeCallbacks(ticker)
            midRollHandler!!.removeCallbacksAndMessages(null)
            midRollHandler = null
        }
    }

    private fun startTicker() {
        if (tickerHandler == null) {
            tickerHandler = Handler(Looper.getMainLooper())
            tickerHandler!!.post(ticker)
        }
    }

    /**
     * Stopping the ticker also disables the service, so no further mid-roll checks act on stale
     * metadata.
     */
    private fun stopTicker() {
        if (tickerHandler != null) {
            setServiceEnabled(false)
            tickerHandler!!.removeCallbacks(ticker)
            tickerHandler!!.removeCallbacksAndMessages(null)
            tickerHandler = null
        }
    }

    /**
     * Allows one mid-roll at a time, and only while the service still has mid-rolls left. The
     * timer is posted first so that requestRoll sees a non-null midRollHandler and plays the ad
     * rather than closing the roll.
     */
    private fun scheduleMidRollDelay(sectionType: CompanyType, delay: Long) {
        if (midRollHandler == null && adService.remainingMidRollCount() > 0) {
            scheduleMidRoll(delay)
            requestRoll(RollType.MID_ROLL, sectionType, false)
        }
    }

    private inner class TickerTask : Runnable {
        override fun run() {
            // Timing is checked only while the service reports this condition and metadata has
            // arrived; TYPE0 and ERROR metadata lack the fields checkTiming needs.
            if (adService.needsPreRollRequest()) {
                currentAd?.let { info ->
                    classifyAdInfo(info).also {
                        when(it) {
                            AdResultType.TYPE0, AdResultType.ERROR -> {
                                // do nothing
                            }

                            else -> {
                                checkTiming(info, it)
                            }
                        }
                    }
                }
            }

            // The loop reposts itself every 100 ms and stops once stopTicker has cleared
            // tickerHandler.
            tickerHandler?.postDelayed(ticker, 100L)
        }
    }

    private inner class MidRollTask : Runnable {
        /**
         * Runs when the mid-roll delay expires and closes the roll even if an ad is still playing.
         */
        override fun run() {
            completeRoll(RollType.MID_ROLL)
        }
    }

    private inner class PlayerListener : AdPlayer.AdEventListener {
        /**
         * Finished and failed ads are handled alike: the queue head is consumed and the next ad is
         * tried, so one bad ad does not end the roll.
         */
        override fun onCompleted(type: RollType, queueType: CompanyType) {
            AdLogger.logDebug(logTag, "info. onAdPlayerCompleted type[ " + type.string + " ]")
            requestRoll(type, queueType, true)
        }

        override fun onError(type: RollType, queueType: CompanyType) {
            AdLogger.logDebug(logTag, "info. onAdPlayerError type[ " + type.string + " ]")
            requestRoll(type, queueType, true)
        }

        override fun onPause(type: RollType) {
            AdLogger.logDebug(logTag, "info. onAdPlayerPause type[ " + type.string + " ]")
            dispatchEvent(PlayerState.PAUSE, type)
        }

        override fun onPlay(type: RollType) {
            AdLogger.logDebug(logTag, "info. onAdPlayerPlay type[ " + type.string + " ]")
            dispatchEvent(PlayerState.PLAY, type)
        }

        override fun onReady(type: RollType) {
            AdLogger.logDebug(logTag, "info. onAdPlayerReady type[ " + type.string + " ]")
            dispatchEvent(PlayerState.READY, type)
        }

        override fun onResume(type: RollType) {
            AdLogger.logDebug(logTag, "info. onAdPlayerResume type[ " + type.string + " ]")
            dispatchEvent(PlayerState.RESUME, type)
        }

        override fun onStop(type: RollType) {
            AdLogger.logDebug(logTag, "info. onAdPlayerStop type[ " + type.string + " ]")
        }

        override fun onTrackingUrl(url: String) {
            AdLogger.logDebug(logTag, "info. onAdSendTracking[ $url ]")
        }
    }

    /**
     * Parses the metadata JSON, fixes the start and stop window, converts the three times to
     * milliseconds for checkTiming, and passes the result to the service; input that does not
     * parse is ignored.
     */
    fun applyAdMeta(idTagMeta: String) {
        val parsedResult = AdUtils.fromJson2(idTagMeta, AdTimingInfo::class.java)
        if (parsedResult != null) {
            val tempData: AdTimingInfo = parsedResult as AdTimingInfo

            if (useWallClock) {
                val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                dateFormat.timeZone = TimeZone.getTimeZone("UTC")

                val now: Long = System.currentTimeMillis()

                // With now = T, the window runs from T + 60 s to T + 120 s, formatted as UTC.
                val dateStart = now + 1000L * 60L
                val startTime = Date(dateStart)
                tempData.startTime = dateFormat.format(startTime)


                val dateStop = now + 1000L * 120L
                val stopTime = Date(dateStop)
                tempData.stopTime = dateFormat.format(stopTime)

                // An existing window is kept, so repeated metadata does not keep pushing the start
                // time forward.
                if (null == currentAd) {
                    currentAd = tempData
                } else {
                    currentAd?.mediaTime = tempData.mediaTime
                    currentAd?.sectionType = tempData.sectionType
                }

            } else {
                currentAd = tempData
            }


            currentAd?.let { info ->
                if (useWallClock) {
                    val mediaTime: Long = AdUtils.parseDateToMillis("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", info.mediaTime ?: "")
                    AdUtils.parseDateToMillis("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", info.startTime ?: "")
                    val stopTime: Long = AdUtils.parseDateToMillis("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", info.stopTime ?: "")

                    // Media time already past the window: move the window ahead of the media time
                    if (mediaTime >= stopTime) {
                        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                        dateFormat.timeZone = TimeZone.getTimeZone("UTC")

                        // Example: a media time of 12:00:00.000 gives a window from 12:02:00.000
                        // to 12:04:00.000.
                        val dateStart = mediaTime + 1000L * 120L
                        val startTime = Date(dateStart)
                        info.startTime = dateFormat.format(startTime)


                        val dateStop = mediaTime + 1000L * 240L
                        val stopTime = Date(dateStop)
                        info.stopTime = dateFormat.format(stopTime)
                    }
                }


                // The fields receive the parsed media, start and stop times respectively, which is
                // the order checkTiming relies on despite the field names.
                info.startOffset = AdUtils.parseDateToMillis("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", info.mediaTime ?: "")
                info.stopOffset = AdUtils.parseDateToMillis("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", info.startTime ?: "")
                info.elapsedTime = AdUtils.parseDateToMillis("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", info.stopTime ?: "")


                AdLogger.logDebug(logTag, "info. ID3 mediaTime[ " + info.mediaTime + " ]")
                AdLogger.logDebug(logTag, "info. ID3 startTime[ " + info.startTime + " ]")
                AdLogger.logDebug(logTag, "info. ID3 stopTime[ " + info.stopTime + " ]")
                AdLogger.logDebug(logTag, "info. ID3 sectionType[ " + info.sectionType + " ]")


                adService.setAdMeta(info)
            }
        }
    }

    fun setListener(l: Listener) {
        listener = l
    }

    /**
     * Null info is ignored; otherwise the mid-roll data is stored and the timing ticker starts
     * once.
     */
    fun onStreamingInfo(info: ResStreamingAdInfo?) {
        if (info != null) {
            adService.setMidRollAd(info)
            startTicker()
        }
    }

    /**
     * The player is shown before the request so that a pre-roll already queued can play at once.
     */
    fun onPreRollInfo(info: ResStreamingAdInfo?) {
        info?.let {
            setPlayerVisible(true)
            adService.setPreRollAd(it)
            requestRoll(RollType.PRE_ROLL, CompanyType.NONE, false)
        }
    }

    fun registerDevice(uuid: String, ip: String, telco: String) {
        adService.setUserInfo(uuid, ip, telco)
    }

    /**
     * Tears down in order (view, playback, queue, player, ticker, mid-roll timer) and then reports
     * STOP with no roll type.
     */
    fun stop() {
        AdLogger.logDebug(logTag, "info. AdManager Stop")
        setPlayerVisible(false)
        stopAd()
        clearQueue()
        resetPlayer()
        stopTicker()
        cancelMidRoll()
        dispatchEvent(PlayerState.STOP, null)
    }

    /**
     * Returns the player's own stop result; completeRoll ignores it.
     */
    fun stopAd(): Int {
        setPlayerVisible(false)
        cancelMidRoll()
        setServiceEnabled(false)

        return adPlayer.stopAd()
    }

    fun setServiceEnabled(enabled: Boolean) {
        adService.clearAds(enabled)
    }

    private fun dispatchEvent(state: PlayerState, type: RollType?) {
        when (state) {
            PlayerState.READY -> {
                listener?.onReady(type)
            }

            PlayerState.PLAY -> {
                listener?.onPlay(type)
            }

            PlayerState.STOP -> {
                listener?.onStop()
            }

            PlayerState.PAUSE -> {
                listener?.onPause()
            }

            PlayerState.RESUME -> {
                listener?.onResume()
            }

            PlayerState.ERROR -> {
                listener?.onError()
            }

            PlayerState.EMPTY -> {
                listener?.onEmpty(type)
            }

            PlayerState.COMPLETED -> {
                listener?.onCompleted(type)
            }
        }
    }



    /**
     * stop runs before the listener is cleared, so the STOP event still reaches it.
     */
    fun destroy() {
        AdLogger.logDebug(logTag, "info. AdManager Destroy")
        stop()
        this.listener = null
        adPlayer.releasePlayer()
        rootView.removeView(adPlayer)
    }

    fun setDebug(enable: Boolean) {
        AdLogger.setEnabled(enable)
    }
}
