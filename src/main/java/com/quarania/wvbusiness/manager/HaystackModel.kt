/*
 * Builds one log record from a logger type and a JSON payload, filling user, zone, device and app
 * fields from AuthInfoStorage and WvApplication. All of these properties are evaluated at
 * construction, so a record captures the login and device state at the moment it is created, not
 * when it is sent. expose() copies them by hand into a new JsonObject, so the SerializedName names
 * matter only if Gson serializes the class directly.
 */
package com.quarania.wvbusiness.manager

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quarania.wvbusiness.WvApplication
import com.quarania.wvbusiness.definition.LoggerType
import com.quarania.wvbusiness.domain.storage.AuthInfoStorage
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

internal data class HaystackModel(
    @Expose(deserialize = false, serialize = false)
    val haystackLogType: LoggerType,
    @SerializedName("data")
    val data: JsonObject
) {
    @SerializedName("log_version")
    private val logVersion: String = haystackLogType.version

    @SerializedName("log_type")
    private val logType: String = haystackLogType.typeName

    @SerializedName("service")
    private val service: String = "quarania"

    /**
     * ZZZ renders the zone as a numeric offset such as +0900, placed directly after the seconds;
     * the time zone is the device default, not the locale's.
     */
    @SerializedName("log_timestamp")
    private val logTimeStamp: String = SimpleDateFormat(
        "yyyy-MM-dd HH:mm:ssZZZ",
        Locale.KOREA
    ).format(Calendar.getInstance().time)

    @SerializedName("uno")
    val userName: String? = AuthInfoStorage.getUno()

    @SerializedName("profileid")
    val profileId: String? = AuthInfoStorage.userModel?.profileId

    /**
     * Falls back to "none" when either the zone model or its field is null.
     */
    @SerializedName("zone")
    val zone: String = AuthInfoStorage.pooqZoneModel?.quaraniaOnType
            ?: "none"

    @SerializedName("device")
    val deviceType: String = WvApplication.instance.deviceTypeNumber().toString()

    @SerializedName("agent")
    val deviceName: String = WvApplication.instance.userAgent

    @SerializedName("app_version")
    private val appVersion: String = WvApplication.instance.clientVersion()

    fun expose(): JsonObject {
        return JsonObject().apply {
            add("data", JsonObject().apply {
                addProperty("log_version", logVersion)
                addProperty("log_type", logType)
                addProperty("service", service)
                addProperty("log_timestamp", logTimeStamp)
                // Gson writes a null uno or profile id as JSON null rather than omitting the key.
                addProperty("uno", userName)
                addProperty("profileid", profileId)
                addProperty("zone", zone)
                addProperty("device", deviceType)
                addProperty("agent", deviceName)
                addProperty("app_version", appVersion)
                // The caller's payload sits under an inner "data" key, giving {"data":
                // {metadata..., "data": payload}}.
                add("data", data)
            })
        }
    }

}
