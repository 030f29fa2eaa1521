/*
 * Gson-mapped filter item whose fields are all nullable strings, empty when their key is absent.
 */
package com.quarania.wvbusiness.data.model.band

import com.google.gson.annotations.SerializedName

data class FilterItemModelDTO(
    @SerializedName(value ="title") var title: String? = "",
    @SerializedName(value ="adult") var adult: String? = "",
    @SerializedName(value ="api_parameters") var apiParameters: String? = ""
)
