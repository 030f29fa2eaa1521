/*
 * Gson-mapped description of an event. Each JSON key binds to a constructor property through
 * @SerializedName. Most fields are nullable strings, alongside raw JsonObject bodies, a string
 * list and two Boolean flags converted by YNConvertAdapter.
 */
package com.quarania.wvbusiness.data.model.band

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quarania.wvbusiness.extension.YNConvertAdapter

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor for Gson to use. A key
 * missing from the JSON keeps its default (-1, empty string, false or null), while an explicit
 * JSON null overrides it. Keys are case-sensitive, so bodyJsonObject and bodyjson fill separate
 * fields.
 */
data class EventModelDTO(
    @SerializedName(value ="position") val position: Int? = -1,
    @SerializedName(value ="type") val type: String? = "",
    @SerializedName(value ="note") val note: String? = "",
    @SerializedName(value ="url") val url: String? = "",
    @SerializedName(value ="method") val method: String? = "",
    @SerializedName(value ="bodyJsonObject") val bodyJsonObject: JsonObject? = null,
    @SerializedName(value ="title") var title: String? = "",
    @SerializedName(value ="contentid") var contentId: String? = "",
    @SerializedName(value ="contenttype") var contentType: String? = "",
    @SerializedName(value ="bodylist") var bodyList: List<String>? = null,
    @SerializedName(value ="bodyjson") var bodyJson: JsonObject? = null,
    @SerializedName(value ="add_common_params") @JsonAdapter(YNConvertAdapter::class) var addCommonParams: Boolean? = false,
    @SerializedName(value ="add_credential") @JsonAdapter(YNConvertAdapter::class) var addCredential: Boolean? = false,
    @SerializedName(value ="add_timestamp") var addTimestamp: String? = "",
    @SerializedName(value ="toast_text") var toastText: String? = "",
    @Expose @SerializedName(value ="adult") var adult: String? = "",
    @SerializedName(value ="logTime") var logTime: String? = "",
    @SerializedName(value ="cta") var cta: String? = null,
)
