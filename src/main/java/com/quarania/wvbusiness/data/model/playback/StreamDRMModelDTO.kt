/*
 * Holds the nullable DRM licensing strings that Gson maps from lowercase JSON keys; unlike the
 * preview and search models, none carry @Expose.
 */
package com.quarania.wvbusiness.data.model.playback

import com.google.gson.annotations.SerializedName

data class StreamDRMModelDTO(
    @SerializedName("customdata")
    val customData: String?,
    @SerializedName("drmhost")
    val drmHost: String?,
    @SerializedName("licenseurl")
    val licenseUrl: String?,
    @SerializedName("licensetoken")
    val licenseToken: String?
)
