/*
 * Holds an update-check response read by Gson, with version, force-update flag, message and link
 * all kept as raw nullable strings.
 */
package com.quarania.wvbusiness.data.model.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Unlike YNConvertAdapter fields elsewhere, forceupdate stays a String, so callers must compare
 * its text themselves.
 */
data class UpdateInfoModelDTO(
    @Expose
    @SerializedName("version")
    val version: String? = null,

    @Expose
    @SerializedName("forceupdate")
    val forceUpdate: String? = null,

    @Expose
    @SerializedName("message")
    val message: String? = null,

    @Expose
    @SerializedName("link")
    val link: String? = null
)
