/*
 * Turns logger models into Gson JSON payloads and routes each one to be sent or queued. Notes,
 * login, detail, player, search and landing models are serialized at once, wrapped by
 * HaystackModel.expose() and sent through the repository on the IO dispatcher, but only when their
 * target type carries a haystack URI. UI event and playback models are instead handed to
 * UIEventQueue or PlaybackEventQueue on the Main dispatcher. The internal list helpers wrap a
 * batch of models in one object under the key "list". Device, network and identity values come
 * from the repository's providers, AuthInfoStorage and WvApplication.
 */
package com.quarania.wvbusiness.manager

import android.os.Build
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.quarania.wvbusiness.WvApplication
import com.quarania.wvbusiness.data.repository.log.LogRepositoryImpl
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.domain.model.log.LoggerModel
import com.quarania.wvbusiness.domain.storage.AuthInfoStorage
import com.quarania.wvbusiness.extension.addValue
import com.quarania.wvbusiness.extension.convertMediaTime
import com.quarania.wvbusiness.extension.getChannelType
import com.quarania.wvbusiness.extension.getCornerId
import com.quarania.wvbusiness.extension.getCurrentDate
import com.quarania.wvbusiness.extension.getItemType
import com.quarania.wvbusiness.extension.getMediaType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Only buffering, ABR and error models add their data to the array; any other subtype, such as
 * AdPlaybackEventLoggerModel, falls into the else branch and adds nothing, so an empty or
 * unmatched list gives {"list": []}.
 */
internal fun List<LoggerModel>.toPlaybackJson() = JsonObject().apply {
    val jsonArray = JsonArray()
    this@toPlaybackJson.forEach {
        when (it) {
            is LoggerModel.PlaybackBufferingLoggerModel -> jsonArray.add(it.data)
            is LoggerModel.PlaybackAbrLoggerModel -> jsonArray.add(it.data)
            is LoggerModel.PlaybackErrorLoggerModel -> jsonArray.add(it.data)
            else -> Unit
        }
    }

    add("list", jsonArray)
}

/**
 * Builds a two-section payload: "common" holds the identifiers of the play session and "extra"
 * holds device, network and playback settings; fields are read from the model and the providers at
 * the moment of the call.
 */
private fun LoggerModel.NotesLoggerModel.toJson(logRepository: LogRepositoryImpl): JsonObject {
    return JsonObject().apply {
        add("common", JsonObject().apply {
            addValue("logType", logType?.type)
            addValue("itemType", quality?.let { it.getItemType() })
            addValue("channelType", contentType?.let { it.getChannelType() })
            // Movie content always sends the literal "MOVIE" here, whatever programId holds; any
            // other or null contentType sends programId itself.
            addValue("programId", if (contentType == ContentType.MOVIE) "MOVIE" else programId)
            addValue("contentId", contentId)
            addValue("cornerId", contentType?.let { it.getCornerId() })
            addValue("apDate", getCurrentDate())
            addValue("mediaTime", mediaTimeInMillis?.let { it.convertMediaTime() })
            // The analytics guid is read from stored preferences with "none" as the fallback, the
            // same read the login payload does.
            addValue("guid", logRepository.userDefaultsProvider.getString("analytics_guid", "none"))
            addValue("playId", playId)
            addValue("concurrencyGroup", concurrencyGroup)
            addValue("issue", issueTime)
            addValue("isABR", isABR)
            addValue("BR", bitrate)
            addValue("isCharged", isCharged)
            addValue("priceType", priceType)
            addValue("ipAddress", AuthInfoStorage.getIpAddress())
        })
        add("extra", JsonObject().apply {
            addValue("playerEngineType", playerEngineType)
            addValue("osV", Build.VERSION.SDK_INT.toString())
            addValue("apiV", apiV)
            addValue("carrier", logRepository.telephonyNetworkProperty.getCarrier())
            addValue("country", country)
            addValue("mcc", logRepository.telephonyNetworkProperty.getMCC())
            addValue("mnc", logRepository.telephonyNetworkProperty.getMNC())
            // Each streamExtra entry is merged flat into "extra" under its own key, before the
            // fixed fields that follow; every value goes through Gson's asString, which only
            // succeeds for a primitive or a single-element array.
            streamExtra?.keySet()?.forEach { key -> addValue(key, streamExtra.get(key)?.asString) }
            addValue("multiChannel", multiChannel)
            addValue("mediaType", contentType?.let { it.getMediaType() })
            addValue("isGA", isGA)
            addValue("networkType", logRepository.telephonyNetworkProperty.getNetworkType())
            addValue("size", size)
            addValue("playerType", playerType)
            // A null commercial is sent as "none" rather than left to addValue.
            addValue("commercial", commercial ?: "none")
            addValue("playSpeed", playSpeed)
            addValue("screenRatio", screenRatio)
            addValue("subTitle", subTitle)
            addValue("audio", audio)
            addValue("loginType", AuthInfoStorage.loginType)
            // Throughput is always the constant "n", never a measured value.
            addValue("throughput", "n")
        })
    }
}

/**
 * A flat payload of device, install and identity values; no field is read from the model itself,
 * so two login models produce the same content when the environment has not changed.
 */
private fun LoggerModel.LoginLoggerModel.toJson(logRepository: LogRepositoryImpl): JsonObject {
    return JsonObject().apply {
        addValue("os_version", Build.VERSION.SDK_INT.toString())
        addValue("guid", logRepository.userDefaultsProvider.getString("analytics_guid", "none"))
        addValue("network_type", logRepository.telephonyNetworkProperty.getNetworkType())
        addValue("carrier", logRepository.telephonyNetworkProperty.getCarrier())
        addValue("mcc", logRepository.telephonyNetworkProperty.getMCC())
        addValue("mnc", logRepository.telephonyNetworkProperty.getMNC())
        addValue("market_type", WvApplication.instance.installerMarket)
        addValue("ad_id", WvApplication.instance.advertId())
        addValue("sim_operator", logRepository.telephonyNetworkProperty.getSimOperator())
        addValue("installer_package_name", WvApplication.instance.installerPackageName)
    }
}

/**
 * Nested params are rebuilt in a fresh action_param object; with no actionLogger, the plain add
 * calls store Gson JSON null for required and optional rather than leaving them out.
 */
private fun LoggerModel.DetailLoggerModel.toJson(logRepository: LogRepositoryImpl): JsonObject {
    return JsonObject().apply {
        addValue("current", currentLogger?.current)
        addValue("current_url", currentLogger?.currentUrl)
        addValue("action_type", actionLogger?.actionType)
        addValue("action_item", actionLogger?.actionItem)
        add("action_param", JsonObject().apply {
            add("required", actionLogger?.actionParam?.required)
            add("optional", actionLogger?.actionParam?.optional)
        })
        addValue("landing", landingLogger?.landing)
        add("landing_param", landingLogger?.landingParam)
        addValue("landing_url", landingLogger?.landingUrl)
    }
}

/**
 * Same layout as the detail payload, field for field.
 */
private fun LoggerModel.PlayerLoggerModel.toJson(logRepository: LogRepositoryImpl): JsonObject {
    return JsonObject().apply {
        addValue("current", currentLogger?.current)
        addValue("current_url", currentLogger?.currentUrl)
        addValue("action_type", actionLogger?.actionType)
        addValue("action_item", actionLogger?.actionItem)
        add("action_param", JsonObject().apply {
            add("required", actionLogger?.actionParam?.required)
            add("optional", actionLogger?.actionParam?.optional)
        })
        addValue("landing", landingLogger?.landing)
        add("landing_param", landingLogger?.landingParam)
        addValue("landing_url", landingLogger?.landingUrl)
    }
}

/**
 * Unlike detail and player, action_param starts from actionParam.parent when one exists, so
 * required and optional are written into that same object beside its existing members, changing
 * the object the model holds.
 */
private fun LoggerModel.SearchLoggerModel.toJson(logRepository: LogRepositoryImpl): JsonObject {
    return JsonObject().apply {
        addValue("current", currentLogger?.current)
        addValue("current_url", currentLogger?.currentUrl)
        addValue("action_type", actionLogger?.actionType)
        addValue("action_item", actionLogger?.actionItem)
        add("action_param", (actionLogger?.actionParam?.parent ?: JsonObject()).apply {
            add("required", actionLogger?.actionParam?.required)
            add("optional", actionLogger?.actionParam?.optional)
        })
        addValue("landing", landingLogger?.landing)
        add("landing_param", landingLogger?.landingParam)
        addValue("landing_url", landingLogger?.landingUrl)
    }
}

/**
 * Built exactly like the search payload, including writing into the shared parent object.
 */
private fun LoggerModel.LandingLoggerModel.toJson(logRepository: LogRepositoryImpl): JsonObject {
    return JsonObject().apply {
        addValue("current", currentLogger?.current)
        addValue("current_url", currentLogger?.currentUrl)
        addValue("action_type", actionLogger?.actionType)
        addValue("action_item", actionLogger?.actionItem)
        add("action_param", (actionLogger?.actionParam?.parent ?: JsonObject()).apply {
            add("required", actionLogger?.actionParam?.required)
            add("optional", actionLogger?.actionParam?.optional)
        })
        addValue("landing", landingLogger?.landing)
        add("landing_param", landingLogger?.landingParam)
        addValue("landing_url", landingLogger?.landingUrl)
    }
}

/**
 * Wraps a batch of UI events as {"list": [...]}, keeping the order of the list.
 */
internal fun List<LoggerModel.UIEventLoggerModel>.toJson(logRepository: LogRepositoryImpl): JsonObject {
    return JsonObject().apply {
        val jsonArray = JsonArray()
        this@toJson.forEach { jsonArray.add(it.toJson(logRepository)) }
        add("list", jsonArray)
    }
}

private fun LoggerModel.UIEventLoggerModel.toJson(logRepository: LogRepositoryImpl): JsonObject {
    return JsonObject().apply {
        // Each body entry is "key:value"; the timestamp entry takes the event time instead
        bodyList?.forEach { data ->
            val parsing = data.split(":", limit = 2)
            // The split uses limit 2, so only the first colon divides key from value: "url:a:b"
            // gives key "url" and value "a:b", while an entry with no colon such as "home" yields
            // one part and is dropped.
            if (parsing.size == 2) {
                val key = parsing[0]
                val value = if (key == "timestamp") eventTime else parsing[1]
                addProperty(key, value)
            }
        }
    }
}

/**
 * Dispatches each logger model by its subtype; the repository given here is used for every payload
 * field it provides and for every send.
 */
class HaystackLogManager(private val logRepository: LogRepositoryImpl) {
	/**
	 * Returns before anything is sent, since sends and queue additions run in coroutines on the
	 * application scope; subtypes not listed fall to else and are ignored.
	 */
	fun execute(loggerModel: LoggerModel) {
		when (loggerModel) {
			is LoggerModel.NotesLoggerModel -> {
				val json = loggerModel.toJson(logRepository)
				// The JSON is built before the URI check, so a target type without a haystack URI
				// still pays for serialization and then the log is dropped without notice.
				val haystack = HaystackModel(haystackLogType = loggerModel.targetType, data = json).expose()
				loggerModel.targetType.uri.haystack?.let { haystackUri ->
					WvApplication.instance.applicationScope.launch(Dispatchers.IO) {
						logRepository.sendHaystackLog(haystackUri, haystack)
					}
				}
			}
			is LoggerModel.LoginLoggerModel -> {
				val json = loggerModel.toJson(logRepository)
				val haystack = HaystackModel(haystackLogType = loggerModel.targetType, data = json).expose()
				loggerModel.targetType.uri.haystack?.let { haystackUri ->
					WvApplication.instance.applicationScope.launch(Dispatchers.IO) {
						logRepository.sendHaystackLog(haystackUri, haystack)
					}
				}
			}
			is LoggerModel.DetailLoggerModel -> {
				val json = loggerModel.toJson(logRepository)
				val haystack = HaystackModel(haystackLogType = loggerModel.targetType, data = json).expose()
				loggerModel.targetType.uri.haystack?.let { haystackUri ->
					WvApplication.instance.applicationScope.launch(Dispatchers.IO) {
						logRepository.sendHaystackLog(haystackUri, haystack)
					}
				}
			}
			is LoggerModel.PlayerLoggerModel -> {
				val json = loggerModel.toJson(logRepository)
				val haystack = HaystackModel(haystackLogType = loggerModel.targetType, data = json).expose()
				loggerModel.targetType.uri.haystack?.let { haystackUri ->
					WvApplication.instance.applicationScope.launch(Dispatchers.IO) {
						logRepository.sendHaystackLog(haystackUri, haystack)
					}
				}
			}
			is LoggerModel.SearchLoggerModel -> {
				val json = loggerModel.toJson(logRepository)
				val haystack = HaystackModel(haystackLogType = loggerModel.targetType, data = json).expose()
				loggerModel.targetType.uri.haystack?.let { haystackUri ->
					WvApplication.instance.applicationScope.launch(Dispatchers.IO) {
						logRepository.sendHaystackLog(haystackUri, haystack)
					}
				}
			}
			is LoggerModel.LandingLoggerModel -> {
				val json = loggerModel.toJson(logRepository)
				val haystack = HaystackModel(haystackLogType = loggerModel.targetType, data = json).expose()
				loggerModel.targetType.uri.haystack?.let { haystackUri ->
					WvApplication.instance.applicationScope.launch(Dispatchers.IO) {
						logRepository.sendHaystackLog(haystackUri, haystack)
					}
				}
			}
			is LoggerModel.UIEventLoggerModel -> {
				// Queue additions run on the Main dispatcher, so they happen one at a time on the
				// main thread.
				WvApplication.instance.applicationScope.launch(Dispatchers.Main) {
					UIEventQueue.addLoggerModel(loggerModel, logRepository)
				}
			}
            is LoggerModel.PlaybackBufferingLoggerModel -> {
				// Buffering, ABR, error and ad playback events all share PlaybackEventQueue; only
				// the first three are read by toPlaybackJson.
				WvApplication.instance.applicationScope.launch(Dispatchers.Main) {
					PlaybackEventQueue.addPlaybackLoggerModel(loggerModel, logRepository)
				}
            }
            is LoggerModel.PlaybackAbrLoggerModel -> {
				WvApplication.instance.applicationScope.launch(Dispatchers.Main) {
					PlaybackEventQueue.addPlaybackLoggerModel(loggerModel, logRepository)
				}
            }
            is LoggerModel.PlaybackErrorLoggerModel -> {
				WvApplication.instance.applicationScope.launch(Dispatchers.Main) {
					PlaybackEventQueue.addPlaybackLoggerModel(loggerModel, logRepository)
				}
            }
			is LoggerModel.AdPlaybackEventLoggerModel -> {
				WvApplication.instance.applicationScope.launch(Dispatchers.Main) {
					PlaybackEventQueue.addPlaybackLoggerModel(loggerModel, logRepository)
				}
			}
			else -> Unit
		}
	}

	/**
	 * Calls sendLog directly on the caller's thread, unlike execute, which moves queue work onto
	 * Main; the caller decides when the queued UI events go out.
	 */
	fun executeUIEventQueue() {
		UIEventQueue.sendLog(logRepository)
	}
}
