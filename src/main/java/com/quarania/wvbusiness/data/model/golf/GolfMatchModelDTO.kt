/*
 * Wraps a golf response as code and message beside a data payload, each null when its key is
 * absent.
 */
package com.quarania.wvbusiness.data.model.golf

import com.google.gson.annotations.SerializedName

data class GolfMatchModelDTO(
    @SerializedName("code") val code : String? = null,
    @SerializedName("message") val message : String? = null,
    @SerializedName("data") var data: GolfMatchDataModelDTO? = null
)
