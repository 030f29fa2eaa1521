/*
 * Turns playback log models into JSON and sends them through the log repository. Each of two
 * private toJson extensions fills a top-level object from the model, the signed-in user in
 * AuthInfoStorage and the application instance. It then nests device, network and stream details
 * under "extra". execute() picks the extension by model subtype, serializes on the calling thread
 * and then launches the send on the application scope with the IO dispatcher. Models of any other
 * subtype, or with no uiEvent URI on their target, produce nothing.
 */
package com.quarania.wvbusiness.manager

import android.os.Build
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Builds the informational record: its top-level fields match the error record except logType,
 * while "extra" carries carrier, MCC/MNC, size and stream keys.
 */
private fun LoggerModel.NotesLoggerModel.toJson(loggerRepositoryImpl: LogRepositoryImpl): JsonObject {
    return JsonObject().apply {
        addValue("BR", this@toJson.bitrate)
        addValue("channelType", this@toJson.contentType?.getChannelType())
        addValue("concurrencyGroup", this@toJson.concurrencyGroup)
        addValue("contentId", this@toJson.contentId)
        addValue("cornerId", this@toJson.contentType?.getCornerId())
        addValue("deviceType", WvApplication.instance.deviceTypeNumber().toString())
        // The analytics GUID comes from stored preferences under "analytics_guid", falling back to
        // "none" when unset.
        addValue("guid", loggerRepositoryImpl.userDefaultsProvider.getString("analytics_guid", "none"))
        addValue("ipAddress", AuthInfoStorage.getIpAddress())
        // Flags are upper-cased, so a model value of "y" is sent as "Y"; a null value stays null.
        addValue("isABR", this@toJson.isABR?.uppercase())
        addValue("isCharged", this@toJson.isCharged?.uppercase())
        addValue("issue", this@toJson.issueTime)
        addValue("itemType", this@toJson.quality?.getItemType())
        // The log date is taken when the JSON is built, which execute() does before the coroutine
        // starts, so it reflects the call time rather than the send time.
        addValue("logDate", getCurrentDate())
        addValue("logType", "I")
        addValue("mediaTime", this@toJson.mediaTimeInMillis?.convertMediaTime())
        addValue("playId", this@toJson.playId)
        addValue("pooqzoneType", AuthInfoStorage.pooqZoneModel?.quaraniaOnType ?: "")
        addValue("priceType", this@toJson.priceType?.uppercase())
        addValue("profileId", AuthInfoStorage.userModel?.profileId)
        // Movie content always reports the literal "MOVIE" instead of its own programId.
        addValue("programId", if (this@toJson.contentType == ContentType.MOVIE) "MOVIE" else this@toJson.programId)
        addValue("userNo", AuthInfoStorage.userModel?.uno)
        val extra = JsonObject().apply {
            addValue("apiV", this@toJson.apiV)
            addValue("country", this@toJson.country)
            addValue("carrier", loggerRepositoryImpl.telephonyNetworkProperty.getCarrier())
            // Each streamExtra entry is flattened into "extra" as a string read with asString.
            this@toJson.streamExtra?.keySet()?.forEach {
                addValue(it, this@toJson.streamExtra?.get(it)?.asString)
            }
            addValue("osV", Build.VERSION.SDK_INT.toString())
            addValue("mcc", loggerRepositoryImpl.telephonyNetworkProperty.getMCC())
            addValue("mnc", loggerRepositoryImpl.telephonyNetworkProperty.getMNC())
            addValue("carrier", loggerRepositoryImpl.telephonyNetworkProperty.getCarrier())
            addValue("size", this@toJson.size)
            addValue("appV", WvApplication.instance.clientVersion())
            addValue("networkType", loggerRepositoryImpl.telephonyNetworkProperty.getNetworkType())
        }
        add("extra", extra)
    }
}

/**
 * Builds the error record: the top-level fields are the same as in the informational record, but
 * "extra" holds player, DRM, error and play-delay details, with version keys named osVer and
 * appVer.
 */
private fun LoggerModel.AppLogLoggerModel.toJson(loggerRepositoryImpl: LogRepositoryImpl): JsonObject {

    return JsonObject().apply {
        addValue("BR", this@toJson.bitrate)
        addValue("channelType", this@toJson.contentType?.getChannelType())
        addValue("concurrencyGroup", this@toJson.concurrencyGroup)
        addValue("contentId", this@toJson.contentId)
        addValue("cornerId", this@toJson.contentType?.getCornerId())
        addValue("deviceType", WvApplication.instance.deviceTypeNumber().toString())
        addValue("guid", loggerRepositoryImpl.userDefaultsProvider.getString("analytics_guid", "none"))
        addValue("ipAddress", AuthInfoStorage.getIpAddress())
        addValue("isABR", this@toJson.isABR?.uppercase())
        addValue("isCharged", this@toJson.isCharged?.uppercase())
        addValue("issue", this@toJson.issueTime)
        addValue("itemType", this@toJson.quality?.getItemType())
        addValue("logDate", getCurrentDate())
        // "E" marks the error record, versus "I" from the other builder.
        addValue("logType", "E")
        addValue("mediaTime", this@toJson.mediaTimeInMillis?.convertMediaTime())
        addValue("playId", this@toJson.playId)
        addValue("pooqzoneType", AuthInfoStorage.pooqZoneModel?.quaraniaOnType ?: "")
        addValue("priceType", this@toJson.priceType?.uppercase())
        addValue("profileId", AuthInfoStorage.userModel?.profileId)
        addValue("programId", if (this@toJson.contentType == ContentType.MOVIE) "MOVIE" else this@toJson.programId)
        addValue("userNo", AuthInfoStorage.userModel?.uno)
        val extra = JsonObject().apply {
            addValue("osVer", Build.VERSION.SDK_INT.toString())
            addValue("appVer", WvApplication.instance.clientVersion())
            addValue("deviceName", Build.MODEL)
            addValue("deviceTypeId", WvApplication.instance.deviceTypeNumber().toString())
            addValue("networkType", loggerRepositoryImpl.telephonyNetworkProperty.getNetworkType())
            addValue("playerType", this@toJson.playerEngineType)
            addValue("isAllow", this@toJson.isAllow)
            addValue("carrier", loggerRepositoryImpl.telephonyNetworkProperty.getCarrier())
            // destIp repeats the AuthInfoStorage address already sent at top level as ipAddress.
            addValue("destIp", AuthInfoStorage.getIpAddress())
            addValue("drmType", this@toJson.drmType)
            addValue("country", this@toJson.country)
            addValue("errorCode", this@toJson.errorCode)
            addValue("playCode", this@toJson.playCode)
            addValue("playDelay", this@toJson.playDelay)
            // Stream extras come last in this object, after every fixed key.
            this@toJson.streamExtra?.keySet()?.forEach {
                addValue(it, this@toJson.streamExtra?.get(it)?.asString)
            }

        }

        add("extra", extra)
    }

}

/**
 * Sends each LoggerModel to the matching JSON builder and hands the result to the repository.
 */
class UIEventLogManager (
    private val logRepository: LogRepositoryImpl
){

    /**
     * Only NotesLoggerModel and AppLogLoggerModel are handled; both go to sendUIEventBookmarkLog
     * and differ only in the JSON built.
     */
    fun execute(loggerModel: LoggerModel) {
        if (loggerModel is LoggerModel.NotesLoggerModel) {
            // Serializing here, before launch, fixes logDate and the AuthInfoStorage values at
            // call time.
            val result = loggerModel.toJson(logRepository).toString()

            // When the target has no uiEvent URI the built JSON is discarded and nothing is sent.
            loggerModel.targetType.uri.uiEvent?.run {
                // Launched on the application scope, so the send can outlive the caller;
                // sendUIEventBookmarkLog runs on Dispatchers.IO.
                WvApplication.instance.applicationScope.launch(Dispatchers.IO) {
                    // this@run is the uiEvent URI; the JSON string goes in as the query.
                    logRepository.sendUIEventBookmarkLog(uri = this@run, query = result)
                }
            }
        } else if (loggerModel is LoggerModel.AppLogLoggerModel) {
            // Same flow as the notes branch, with the error-record JSON.
            val result = loggerModel.toJson(logRepository).toString()

            loggerModel.targetType.uri.uiEvent?.run {
                WvApplication.instance.applicationScope.launch(Dispatchers.IO) {
                    logRepository.sendUIEventBookmarkLog(uri = this@run, query = result)
                }
            }
        }
    }
}
