/*
 * Gson maps a reply's code, message and data payload here; absent keys stay null.
 */
package com.quarania.wvbusiness.data.model.multiview

import com.google.gson.annotations.SerializedName

data class MultiViewMixResponseDTO(
    @SerializedName("code") val code: Int? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: MultiViewMixDataDTO? = null,
)
