package kr.co.garmelix.pooqV2.logger.sender

import android.util.Log
import kr.co.garmelix.pooqV2.logger.data.BaseLog
import kr.co.garmelix.pooqV2.logger.data.LogEventType.*
import kr.co.garmelix.pooqV2.logger.data.SktLog
import org.json.JSONArray
import org.json.JSONObject

/**
 * 앱에서 이벤트처리를 위한 Logcat Send
 */
class LogcatSender {
    fun send(data: BaseLog) {
        // Only SktLog is written to logcat. Other logs are ignored.
        when (data) {
            is SktLog -> logEvent(data)
        }
    }

    /**
     * Event 별로 데이터를 따로 세팅하여 Send 한다.
     */
    fun logEvent(sktLog: SktLog) {
        val log = JSONObject()
        log.put("type", sktLog.event.toString())
        // Defaults make every logged line contain all three keys.
        log.put("extraString", "")
        log.put("extraJson", "")
        when (sktLog.event) {
            // region Player 이벤트
            PlayStarted -> {}
            PlayStopped -> {}
            PlayPaused -> {}
            PlayQualityChange -> log.put("extraString", sktLog.optionalStr)
            PlayRateChange -> {}
            PlayBufferingStarted -> {}
            PlayBufferingEnded -> {}
            Error -> {
                log.put("extraString", sktLog.optionalStr)
            }
            //endregion
            //region 상태 이벤트
            Quarania_Ready -> {}
            Quarania_Quit -> {}
            //endregion
            //region 기타이벤트
            AdStarted -> {}
            Event -> {}
            VideoStarted -> {}
            VideoEnded -> {}
            VideoLoading -> {}
            VideoLoaded -> {}
            // 핸드쉐이킹 반응
            ResponseVersionInfo -> {
                log.put("extraString", sktLog.optionalStr)
            }
            ResponseVideoList -> {
                // A null or unparsable optionalStr keeps the default empty extraJson.
                try {
                    log.put("extraJson", JSONArray(sktLog.optionalStr))
                } catch (e: Exception) {
                    // extraJson keeps the default put above.
                }
            }
            ResponseVideoInfo -> {
                // Must be a JSON object string. Otherwise the default empty extraJson is kept.
                try {
                    log.put("extraJson", JSONObject(sktLog.optionalStr))
                } catch (e: Exception) {
                    // extraJson keeps the default put above.
                }
            }
            else -> return
        }
        Log.i("[PARTNER_LOGGER_LOGCAT] ", log.toString())
    }
}
