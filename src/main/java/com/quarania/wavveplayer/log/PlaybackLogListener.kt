/*
 * Receives finished JSON payloads, with one method for each log kind.
 */
package com.quarania.wavveplayer.log

import com.google.gson.JsonObject

interface PlaybackLogListener {
	fun sendAbrLog(jsonObject: JsonObject)

	fun sendBufferingLog(jsonObject: JsonObject)

	fun sendErrorLog(jsonObject: JsonObject)
}
