/*
 * Gson model holding a guid and its guidtimestamp, both strings, each marked @Expose.
 */
package com.quarania.wvbusiness.data.model.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GUIDModelDTO(
    @Expose
    @SerializedName("guid")
    val guid: String? = null,
    @Expose
    @SerializedName("guidtimestamp")
    val guidTimestamp: String? = null
)
