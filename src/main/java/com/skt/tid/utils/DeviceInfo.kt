/*
 * Gson writes the device fields under their snake_case keys. os_type and os_version default to the
 * running platform. appKeyHash is var and starts null, and default Gson leaves null fields out of
 * the JSON.
 */
package com.skt.tid.utils

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * The device as the authorize request describes it.
 */
data class DeviceInfo(
    @SerializedName("device_id") val deviceId: String?,
    @SerializedName("device_model") val deviceModel: String?,
    @SerializedName("os_type") val osType: String = "android",
    @SerializedName("os_version") val osVersion: String? = android.os.Build.VERSION.RELEASE,
    @SerializedName("app_key_hash") var appKeyHash: String? = null
) {
    fun toJson(): String = Gson().toJson(this)
}
