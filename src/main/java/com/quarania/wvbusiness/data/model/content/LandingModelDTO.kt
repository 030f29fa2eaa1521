/*
 * Gson maps the method, path and type strings plus a nullable list of LandingTabModelDTO tab
 * entries.
 */
package com.quarania.wvbusiness.data.model.content

import com.google.gson.annotations.SerializedName

data class LandingModelDTO(
    @SerializedName("method")
    var method: String?,
    @SerializedName("path")
    var path: String?,
    @SerializedName("tab")
    var tab: List<LandingTabModelDTO>?,
    @SerializedName("type")
    var type: String?
)
