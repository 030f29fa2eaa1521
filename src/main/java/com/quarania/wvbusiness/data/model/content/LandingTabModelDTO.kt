/*
 * Gson fills one tab entry's type, method and path keys as nullable strings.
 */
package com.quarania.wvbusiness.data.model.content

import com.google.gson.annotations.SerializedName

data class LandingTabModelDTO(
    @SerializedName("type")
    var type: String?,
    @SerializedName("method")
    var method: String?,
    @SerializedName("path")
    var path: String?
)
