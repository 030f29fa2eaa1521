/*
 * Defines the sealed family of log payloads, where each subclass carries the fields for one kind
 * of log and fixes its LoggerType through the superclass constructor. Consumers can branch on the
 * subclass or read targetType to route a payload. Because the hierarchy is sealed and every
 * subclass is nested here, a `when` over LoggerModel can list every case.
 */
package com.quarania.wvbusiness.domain.model.log

import com.google.gson.JsonObject
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.definition.LoggerType
import com.quarania.wvbusiness.extension.LogType
import com.quarania.wvbusiness.extension.getCurrentDate

/**
 * targetType is set only by each subclass's constructor argument, and no two subclasses pass the
 * same LoggerType, so the type always follows from the class and callers cannot choose it.
 */
sealed class LoggerModel(internal val targetType: LoggerType) {
    /**
     * The eventTime default calls getCurrentDate() when the object is constructed, so each
     * instance records its own creation time. copy() passes the existing value along and keeps the
     * original time.
     */
    data class UIEventLoggerModel(
        val type: String? = null,
        val url: String? = null,
        val method: String? = null,
        val addCommonParams: Boolean = true,
        val addCredential: Boolean = true,
        val bodyList: List<String>? = null,
        val bodyJson: JsonObject? = null,
        val eventTime: String = getCurrentDate()
    ) : LoggerModel(LoggerType.UIEvent)

    /**
     * LoginLoggerModel has no fields and is not a data class, so two instances are equal only if
     * they are the same object.
     */
    class LoginLoggerModel : LoggerModel(LoggerType.Login)

    /**
     * Detail, Landing, Search and Player models share the same three optional parts and differ
     * only in targetType. The generated equals also checks the class, so a Detail and a Landing
     * model with equal fields are not equal.
     */
    data class DetailLoggerModel(
        val currentLogger: CurrentLogger? = null,
        val actionLogger: ActionLogger? = null,
        val landingLogger: LandingLogger? = null
    ) : LoggerModel(LoggerType.Detail)

    data class LandingLoggerModel(
        val currentLogger: CurrentLogger? = null,
        val actionLogger: ActionLogger? = null,
        val landingLogger: LandingLogger? = null
    ) : LoggerModel(LoggerType.Landing)

    data class SearchLoggerModel(
        val currentLogger: CurrentLogger? = null,
        val actionLogger: ActionLogger? = null,
        val landingLogger: LandingLogger? = null
    ) : LoggerModel(LoggerType.Search)

    /**
     * Like the buffering, ABR and error models, this one wraps a required JsonObject. copy() is
     * shallow and shares the same JsonObject reference.
     */
    data class AdPlaybackEventLoggerModel(
        val data: JsonObject
    ) : LoggerModel(LoggerType.AdPlaybackEvent)

    data class PlaybackAbrLoggerModel(
        val data: JsonObject
    ) : LoggerModel(LoggerType.PlaybackAbr)

    data class PlaybackBufferingLoggerModel(
        val data: JsonObject
    ) : LoggerModel(LoggerType.PlaybackBuffering)

    /**
     * Every field defaults to null, so a caller sets only the fields it has.
     */
    data class AppLogLoggerModel(
        val quality: String? = null,
        val contentType: ContentType? = null,
        val programId: String? = null,
        val contentId: String? = null,
        val mediaTimeInMillis: Long? = null,
        val playId: String? = null,
        val playerEngineType: String? = null,
        val concurrencyGroup: String? = null,
        val issueTime: String? = null,
        val isABR: String? = null,
        val bitrate: String? = null,
        val isCharged: String? = null,
        val priceType: String? = null,

        val country: String? = null,
        val isAllow: String? = null,
        val drmType: String? = null,

        val errorCode: String? = null,
        val playCode: String? = null,
        val playDelay: String? = null,

        val streamExtra: JsonObject? = null
    ) : LoggerModel(LoggerType.AppLog)

    /**
     * isPreview is declared in the body, so equals, hashCode, toString and copy() ignore it, and a
     * copy starts with false. Unlike most fields here, apiV, isGA, subTitle and audio have
     * non-null defaults.
     */
    data class NotesLoggerModel(
        val logType: LogType? = null,
        val quality: String? = null,
        val contentType: ContentType? = null,
        val programId: String? = null,
        val contentId: String? = null,
        val mediaTimeInMillis: Long? = null,
        val playId: String? = null,
        val concurrencyGroup: String? = null,
        val issueTime: String? = null,
        val isABR: String? = null,
        val bitrate: String? = null,
        val isCharged: String? = null,
        val priceType: String? = null,
        val playerEngineType: String? = null,

        val apiV: String = "3",
        val country: String? = null,
        val multiChannel: String? = null,
        val isGA: String = "n",
        val size: String? = null,
        val throughput: String? = null,
        val playerType: String? = null,
        val commercial: String? = null,
        val playSpeed: String? = null,
        val screenRatio: String? = null,
        val subTitle: String? = "n",
        val audio: String? = "n",

        val streamExtra: JsonObject? = null
    ) : LoggerModel(LoggerType.Notes) {
        /**
         * Set by the player after the model is built, for a preview stream.
         */
        var isPreview: Boolean = false
    }

    data class PlaybackErrorLoggerModel(
        val data: JsonObject
    ) : LoggerModel(LoggerType.PlaybackError)

    data class PlayerLoggerModel(
        val currentLogger: CurrentLogger? = null,
        val actionLogger: ActionLogger? = null,
        val landingLogger: LandingLogger? = null
    ) : LoggerModel(LoggerType.Player)
}
