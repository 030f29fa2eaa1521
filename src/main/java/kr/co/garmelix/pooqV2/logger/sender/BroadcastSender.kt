/*
 * Turns SktLog events into Android broadcasts sent through the application context; any other
 * BaseLog is ignored. Each intent carries the event name under type, plus empty extraString and
 * extraJson extras. Selected events then overwrite those with the resolution, frame rate or
 * optionalStr. Events outside the handled list produce no intent, so nothing is broadcast for
 * them.
 */
package kr.co.garmelix.pooqV2.logger.sender

import android.content.Intent
import kr.co.garmelix.pooqV2.logger.AppInfo
import kr.co.garmelix.pooqV2.logger.Logger
import kr.co.garmelix.pooqV2.logger.data.BaseLog
import kr.co.garmelix.pooqV2.logger.data.LogEventType.*
import kr.co.garmelix.pooqV2.logger.data.SktLog
import org.json.JSONArray

/**
 * 앱에서 이벤트처리를 위한 Broadcast Send
 */
class BroadcastSender {

    fun send(data: BaseLog) {
        if (data is SktLog) {
            broadcast(data)
        }
    }

    /**
     * Log Event 별로 데이터를 따로 세팅하여 Send 한다.
     */
    private fun broadcast(sktLog: SktLog) {
        Logger.logDebug("[PARTNER_LOGGER_BROADCAST] ", sktLog.event.toString())
        // A null intent means the event is unhandled and the broadcast is skipped.
        buildIntent(sktLog)?.apply {
            AppInfo.application.sendBroadcast(this)
        }
    }

    /**
     * 각 이벤트 별로 따로 setting 해서 broadcast 할 수 있게 Intent 를 설정한다.
     * 처리하지 않는 이벤트면 null 을 돌려준다.
     */
    private fun buildIntent(sktLog: SktLog): Intent? {
        return Intent(ACTION_EVENT).apply {
            putExtra(EXTRA_TYPE, sktLog.event.toString())
            // These defaults ensure receivers always find both keys. A later putExtra with the
            // same key replaces them.
            putExtra(EXTRA_STRING, "")
            putExtra(EXTRA_JSON, "")
            when (sktLog.event) {
                PlayStarted -> {}
                PlayStopped -> {}
                PlayPaused -> {}
                PlayBufferingStarted -> {}
                PlayBufferingEnded -> {}
                PlayQualityChange -> putExtra(EXTRA_STRING, sktLog.resolution)
                PlayRateChange -> putExtra(EXTRA_STRING, sktLog.frameRate)
                Error -> putExtra(EXTRA_STRING, sktLog.optionalStr)
                Quarania_Ready -> {}
                Quarania_Quit -> {}
                AdStarted -> {}
                VideoStarted -> {}
                VideoEnded -> {}
                VideoLoading -> {}
                VideoLoaded -> {}
                // 핸드쉐이킹 반응
                ResponseVersionInfo -> putExtra(EXTRA_STRING, sktLog.optionalStr)
                ResponseVideoList -> {
                    // info_cnt holds the element count of the parsed array. For example, "[{},{}]"
                    // gives 2, and unparsable text gives 0. A null optionalStr stores a null boxed
                    // value under the key.
                    putExtra(INFO_CNT, sktLog.optionalStr?.let { parseJsonArray(it)?.length() })
                    putExtra(EXTRA_JSON, sktLog.optionalStr)
                }
                ResponseVideoInfo -> putExtra(EXTRA_JSON, sktLog.optionalStr)
                Event -> {}
                else -> return null
            }
        }
    }

    /**
     * 문자열을 JSONArray 로 변환한다. 실패하면 빈 JSONArray 를 돌려준다.
     */
    private fun parseJsonArray(optionalStr: String) = try {
        // Any parse failure is printed and yields an empty array, including text that is a JSON
        // object rather than an array. That is why the count above can fall to 0.
        JSONArray(optionalStr)
    } catch (e: Exception) {
        e.printStackTrace()
        JSONArray()
    }

    companion object {
        /**
         * Receivers must register for this exact action string to get any of these events.
         */
        private const val ACTION_EVENT = "com.quarania.event"
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_STRING = "extraString"
        private const val EXTRA_JSON = "extraJson"
        private const val INFO_CNT = "info_cnt"
    }
}
