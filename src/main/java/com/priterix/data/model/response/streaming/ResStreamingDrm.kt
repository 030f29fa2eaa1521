/*
 * Gson model for the drm object of a streaming response; every value is a nullable String that
 * stays null when its key is absent.
 */
package com.priterix.data.model.response.streaming

import com.google.gson.annotations.SerializedName

class ResStreamingDrm {
    @SerializedName("licenseurl")
    var licenseUrl: String? = null

    @SerializedName("licensetoken")
    var licenseToken: String? = null

    @SerializedName("drmhost")
    var drmHost: String? = null

    @SerializedName("customdata")
    var customData: String? = null
}
