/*
 * Gson-mapped filter setup: a title, request settings held as raw strings, and a nested
 * FilterModelDTO list.
 */
package com.quarania.wvbusiness.data.model.band

import com.google.gson.annotations.SerializedName

/**
 * Unlike EventModelDTO, add_common_params and add_credential stay plain strings here, with no
 * adapter.
 */
data class FilterInfoModelDTO(
    @SerializedName(value ="title") val title: String? = "",
    @SerializedName(value ="baseapi") var baseApi: String? = "",
    @SerializedName(value ="default_api_parameters") var defaultApiParameter: String? = "",
    @SerializedName(value ="add_common_params") var addCommonParams: String? = "",
    @SerializedName(value ="add_credential") var addCredential: String? = "",
    @SerializedName(value ="filterlist") var filterList: List<FilterModelDTO>? = null
)
