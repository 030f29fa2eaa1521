/*
 * Turns server-sent EventListDto lines into UI event log models and sends them through the
 * on-display or on-click use case. It also pulls a single landing id out of a URL query for the
 * trackers. Everything lives in the companion object, which Kotlin callers reach through the class
 * name or helper, and Java callers through the static logEvent.
 */
package kr.co.garmelix.pooqV2.utils.log.uievent

import android.net.Uri
import com.quarania.wvbusiness.domain.model.log.LoggerModel
import com.quarania.wvbusiness.domain.usecase.log.SendOnClickUIEventLogUseCase
import com.quarania.wvbusiness.domain.usecase.log.SendOnDisplayUIEventLogUseCase
import kr.co.garmelix.pooqV2.presentation.util.UrlUtils
import kr.co.garmelix.pooqV2.remote.model.EventListDto
import org.json.JSONObject

/**
 * 기존 UI Event 로그 유스케이스를 활용하여 로그를 전송하는 헬퍼.
 */

class UiEventLogger {

    companion object UiEventLogHelper {
        /** Callers reach the helper functions as UiEventLogger.helper.dispatch(...). */
        val helper: UiEventLogHelper get() = this

        /**
         * Each let returns from the whole function, so only the first parameter found in this
         * fixed order is kept; for example, ?genre=drama&programid=P1 gives {"programid":"P1"}. A
         * null or empty URL, no match, or any exception yields null, and that includes
         * non-hierarchical URIs, where getQueryParameter throws.
         */
        fun parseLandingParams(url: String?): JSONObject? {
            if (url.isNullOrEmpty()) return null

            return try {
                val uri = Uri.parse(url)
                uri.getQueryParameter("contentid")?.let { return JSONObject().put("contentid", it) }
                uri.getQueryParameter("programid")?.let { return JSONObject().put("programid", it) }
                uri.getQueryParameter("movieid")?.let { return JSONObject().put("movieid", it) }
                uri.getQueryParameter("channelid")?.let { return JSONObject().put("channelid", it) }
                uri.getQueryParameter("themeid")?.let { return JSONObject().put("themeid", it) }
                uri.getQueryParameter("uiparent")?.let { return JSONObject().put("themeid", it) }
                uri.getQueryParameter("uicode")?.let { return JSONObject().put("uicode", it) }
                uri.getQueryParameter("genre")?.let { return JSONObject().put("genre", it) }
                null
            } catch (e: Exception) { null }
        }

        // a) 수신한 Line Object 기반
        fun dispatch(line: EventListDto?) {
            // Null lines and lines with an empty type produce no log.
            line ?: return
            if (line.type.isEmpty()) return

            val convertedBodyArray = line.bodyList

            val model = LoggerModel.UIEventLoggerModel(
                type = line.type,
                url = if (line.url.isNotEmpty()) {
                    // Only a non-empty URL goes through ensureHttps; an empty one is kept as it
                    // is.
                    UrlUtils.ensureHttps(line.url)
                } else {
                    line.url
                },
                method = "post",
                addCommonParams = true,
                addCredential = false,
                bodyList = convertedBodyArray
            )

            // Only on-display and on-click are sent, and each uses a newly created use case. Any
            // other type builds the model and then drops it.
            when (line.type) {
                "on-display" -> SendOnDisplayUIEventLogUseCase().execute(model)
                "on-click" -> SendOnClickUIEventLogUseCase().execute(model)
                else -> {}
            }

        }

        /**
         * Static entry point for Java callers, with the same behaviour as dispatch.
         */
        @JvmStatic
        fun logEvent(line: EventListDto?) {
            dispatch(line)
        }
    }

}
