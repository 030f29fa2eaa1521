/*
 * Background image URLs for the mobile, web and tablet layouts, each nullable.
 */
package com.quarania.wvbusiness.data.model.ams

import com.google.gson.annotations.SerializedName

data class BgImageModelDTO(
    @SerializedName("mobile")
    val mobile: String?,
    @SerializedName("web")
    val web: String?,
    @SerializedName("tablet")
    val tablet: String?
)
