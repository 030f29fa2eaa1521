/*
 * Pairs an optional url with an optional list of body strings, both read from JSON.
 */
package com.quarania.wvbusiness.data.model.catalog

import com.google.gson.annotations.SerializedName

data class ExecuteLoggingModelDTO(
    @SerializedName("url")
    var url: String? = null,

    @SerializedName("body")
    var body: List<String>? = null
)
