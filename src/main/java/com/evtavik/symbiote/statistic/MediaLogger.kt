/*
 * Turns player events into QoS and error reports. Constructing it registers it as the provider's
 * media event listener. Each prepared, buffering-begin, buffering-end and qualifying progress
 * event builds a QosLog from shared fields (cid, protocol, run time, bitrate class, bandwidths,
 * buffer fill), adds an event-specific type, meta string and position, and sends it. Errors go out
 * as an ErrorLog instead. The prepared and buffering-begin times are kept between events to stamp
 * and time later logs, and destroy() must be called to stop listening.
 */
package com.evtavik.symbiote.statistic

import android.content.Context
import com.evtavik.symbiote.Log
import com.evtavik.symbiote.media.ImplSimpleMediaEventListener
import com.evtavik.symbiote.statistic.log.ErrorLog
import com.evtavik.symbiote.statistic.log.QosLog
import com.evtavik.symbiote.statistic.model.NXERROR_TYPE
import com.evtavik.symbiote.statistic.model.NXQOS_TYPE
import com.evtavik.symbiote.statistic.utils.Utils
import java.text.SimpleDateFormat
import java.util.Date

private const val TAG: String = "MediaLogger"
private const val LOGGING_INTERVAL_SECONDS: Int = 60

/**
 * 플레이어의 [IMediaInfoProvider] 를 전달받으면, [MediaEventListener] 를 등록한다.
 * 여기서 발생하는 이벤트를 받아 Log 수집처리를 하고, 이를 전송한다.
 */
class MediaLogger(
    private val context: Context,
    private val mediaInfoProvider: IMediaInfoProvider
) : ImplSimpleMediaEventListener() {

    /**
     * Set in onPrepared and kept until the next one; 0 means not yet prepared, which leaves the
     * time field of the meta empty.
     */
    private var preparedTime: Long = 0
    /**
     * 0 means no buffering is in progress; onBufferingEnd reads it and then resets it.
     */
    private var bufferingBeginTime: Long = 0

    /**
     * Goes into every QoS log and into the error point, so it must be set before playback events
     * for it to appear.
     */
    private var cid : String? = null

    init {
        mediaInfoProvider.addOnMediaEventListener(this)
    }

    fun getCid(): String? = cid

    fun setCid(cid: String?) {
        this.cid = cid
    }

    /**
     * Maps stream bandwidth to a class: 1000000 gives "BM_SD", 2500000 or more gives "BM_FHD", and
     * anything below 400000 gives an empty string.
     */
    private fun getBitrate(): String {
        return mediaInfoProvider.getStreamBandwidth().let {
            if (it in 400000..799999) {
                "BM_LD"
            } else if (it in 800000..1299999) {
                "BM_SD"
            } else if (it in 1300000..2499999) {
                "BM_HD"
            } else if (mediaInfoProvider.getStreamBandwidth() >= 2500000) {
                "BM_FHD"
            } else {
                ""
            }
        }
    }

    /**
     * Returns a whole percent: 300 of 1200 gives 25.0, and 333 of 1000 gives 33.0 because the
     * division is integral. The Long multiply keeps large buffer sizes from overflowing Int. A
     * zero or negative input gives 0.0.
     */
    private fun getBufferRate(bufferRemained: Int, bufferSize: Int): Float {
        Log.d(TAG, "getBufferRate() $bufferRemained, $bufferSize")
        val result = if (bufferSize <= 0 || bufferRemained <= 0) 0.0f
        else {
            (bufferRemained to bufferSize)
                .let { (it.first * 100L / it.second).toFloat() }
        }
        Log.d(TAG, "getBufferRate() result : $result")

        return result
    }

    private fun getCommonQosLogBuilder(): QosLog.Builder {
        return QosLog.Builder(context)
            .cid(cid)
            .streamProtocol(mediaInfoProvider.getProtocolAndMimeType())
            .runtime(getRunTime())
            .bitrate(getBitrate())
            .qosBitrate(getQosBitrate(mediaInfoProvider.getStreamBandwidth(), mediaInfoProvider.getDownloadBandwidth()))
            .bufferRate(getBufferRate(mediaInfoProvider.getBufferOccupied(), mediaInfoProvider.getBufferSize()))
    }

    /**
     * Live streams report the provider's tick count; other streams report the current position
     * divided by 1000, e.g. 65400 gives 65.
     */
    private fun getPosition() = if (mediaInfoProvider.isLive()) mediaInfoProvider.getTickCount() else mediaInfoProvider.getCurrentPosition() / 1000

    /**
     * The meta is the event part followed by "|dns|ssid". A start or periodic log carries the
     * prepared time formatted to milliseconds, or nothing when that time is 0. A buffering log
     * carries "0|-1" or "1|<ms>".
     */
    private fun getQOSMeta(type: NXQOS_TYPE, bufferingState: Int, bufferingTime: Int, prepareTime: Long): String {
        var meta = StringBuffer()
        when(type) {
            NXQOS_TYPE.NONE_STREAM_BEGIN,
            NXQOS_TYPE.NONE -> {
                meta.append(if (prepareTime > 0) SimpleDateFormat("yyyyMMddHHmmss.SSS").format(Date(prepareTime)) else "")
            }
            NXQOS_TYPE.BUFFERING -> {
                // bufferingState is 0 for begin and 1 for end; bufferingTime is in milliseconds, e.g.
                // "1|2500".
                meta.append(
                    when (bufferingState) {
                    0 -> "0|-1"          // buffering begin
                    1 -> "1|$bufferingTime"         // buffering end, with its duration
                    else -> "" })         // unexpected case
            }
            else -> {}
        }

        NXLog.getInstance().netUtils.let {
            meta.append("|").append(it.getDns()).append("|").append(it.getSSID())
        }

        Log.d(TAG, "getQOSMeta() = $meta")

        return meta.toString()
    }
    private fun getQosBitrate(streamBw: Int, downBw: Int): String {
        return "$streamBw|$downBw"
    }

    /**
     * Empty for live streams; otherwise the duration divided by 1000 is formatted by Utils.
     */
    private fun getRunTime() = if (!mediaInfoProvider.isLive()) Utils.convertSecondsToHoursAndMinutes(mediaInfoProvider.getDuration() / 1000) else ""

    fun destroy() {
        mediaInfoProvider.removeOnMediaEventListener(this)
    }

    override fun onBufferingBegin() {
        Log.d(TAG, "onBufferingBegin()")
        // Stored so that onBufferingEnd can compute how long the stall lasted.
        bufferingBeginTime = System.currentTimeMillis()
        getCommonQosLogBuilder()
            .qosType(NXQOS_TYPE.BUFFERING)
            .qosMeta(getQOSMeta(NXQOS_TYPE.BUFFERING, 0, 0, preparedTime))
            .position(getPosition())
            .build()
            .sendLog()
    }

    override fun onBufferingEnd() {
        Log.d(TAG, "onBufferingEnd()")
        // An end with no recorded begin reports 0; a begin at 10000 and an end at 12500 give 2500.
        val bufferingTime = if (bufferingBeginTime > 0) (System.currentTimeMillis() - bufferingBeginTime).toInt() else 0
        getCommonQosLogBuilder()
            .qosType(NXQOS_TYPE.BUFFERING)
            .qosMeta(getQOSMeta(NXQOS_TYPE.BUFFERING, 1, bufferingTime, preparedTime))
            .position(getPosition())
            .build()
            .sendLog()

        bufferingBeginTime = 0
    }

    override fun onError(errorCode: Int) {
        Log.e(TAG, "onError()")
        // The player name fills both the third field and the start of the point; a null cid
        // appears in the point string as the text "null".
        ErrorLog.Builder(context)
            .third(mediaInfoProvider.getPlayerName())
            .errorCode(errorCode)
            .errorType(NXERROR_TYPE.THIRD_PARTY_ERROR)
            .errorPoint("${mediaInfoProvider.getPlayerName()}||$cid||||")
            .build()
            .sendLog()
    }

    override fun onPrepared() {
        Log.d(TAG, "onPrepared()")
        // Recorded before the log is built, so this log's own meta already carries the time.
        preparedTime = System.currentTimeMillis()
        getCommonQosLogBuilder()
            .qosType(NXQOS_TYPE.NONE_STREAM_BEGIN)
            .qosMeta(getQOSMeta(NXQOS_TYPE.NONE_STREAM_BEGIN, 0, 0, preparedTime))
            .position(0)
            .build()
            .sendLog()
    }

    override fun onProgress(position: Int, duration: Int) {
        Log.d(TAG, "onProgress() $position, $duration")
        // Logs only when the second argument is a positive multiple of LOGGING_INTERVAL_SECONDS:
        // 120 logs, while 90 and 0 do not.
        if (duration > 0 && duration % LOGGING_INTERVAL_SECONDS == 0) {
            getCommonQosLogBuilder()
                .qosType(NXQOS_TYPE.NONE)
                .qosMeta(getQOSMeta(NXQOS_TYPE.NONE, 0, 0, preparedTime))
                .position(getPosition())
                .build()
                .sendLog()
        }
    }
}
