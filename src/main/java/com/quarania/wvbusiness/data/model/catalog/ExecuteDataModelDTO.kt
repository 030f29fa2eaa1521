/*
 * Describes a request read from JSON: url, api_type, method, and a body given as a list of
 * strings, all nullable.
 */
package com.quarania.wvbusiness.data.model.catalog

import com.google.gson.annotations.SerializedName

data class ExecuteDataModelDTO(
    @SerializedName("url")
    var url: String? = null,

    @SerializedName("api_type")
    var apiType: String? = null,

    @SerializedName("method")
    var method: String? = null,

    @SerializedName("body")
    var body: List<String>? = null
)
