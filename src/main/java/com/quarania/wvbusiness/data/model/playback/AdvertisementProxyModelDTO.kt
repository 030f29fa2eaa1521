/*
 * Carries an advertisement policy id and ad URL that Gson reads from JSON.
 */
package com.quarania.wvbusiness.data.model.playback

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quarania.wvbusiness.extension.UrlSerializer
import okhttp3.HttpUrl

/**
 * Both fields may be null, and UrlSerializer turns adurl into an HttpUrl.
 */
data class AdvertisementProxyModelDTO(
    @SerializedName("policyid")
    val policyId: String?,
    @SerializedName("adurl")
    @JsonAdapter(UrlSerializer::class)
    val url: HttpUrl?
)
