/*
 * Implements the player's PlaybackLogListener by wrapping each incoming JSON payload in the
 * matching LoggerModel subtype and running a newly built use case for it. The three callbacks
 * share no state, so they may arrive in any order or number.
 */
package kr.co.garmelix.pooqV2.presentation.clip

import com.google.gson.JsonObject
import com.quarania.wavveplayer.log.PlaybackLogListener
import com.quarania.wvbusiness.domain.model.log.LoggerModel
import com.quarania.wvbusiness.domain.usecase.log.SendPlaybackAbrLogUseCase
import com.quarania.wvbusiness.domain.usecase.log.SendPlaybackBufferingLogUseCase
import com.quarania.wvbusiness.domain.usecase.log.SendPlaybackErrorLogUseCase

class PlaybackLogSender: PlaybackLogListener {

    override fun sendAbrLog(jsonObject: JsonObject) {
        SendPlaybackAbrLogUseCase().execute(LoggerModel.PlaybackAbrLoggerModel(jsonObject))
    }

    override fun sendBufferingLog(jsonObject: JsonObject) {
        SendPlaybackBufferingLogUseCase().execute(LoggerModel.PlaybackBufferingLoggerModel(jsonObject))
    }

    override fun sendErrorLog(jsonObject: JsonObject) {
        SendPlaybackErrorLogUseCase().execute(LoggerModel.PlaybackErrorLoggerModel(jsonObject))
    }
}
