/*
 * Holds a game's action details as plain strings: status, type, a url with its method, and a list
 * of body strings. Any missing key parses as null.
 */
package com.quarania.wvbusiness.data.model.golf

import com.google.gson.annotations.SerializedName

data class GolfMatchTourGameCtaModelDTO(
    @SerializedName("status") val status: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("method") val method: String? = null,
    @SerializedName("body") val body: List<String>? = null
)
