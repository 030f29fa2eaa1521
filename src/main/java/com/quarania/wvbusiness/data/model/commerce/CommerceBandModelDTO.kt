/*
 * Gson reads a commerce band response into this: a status, numeric code and message around a list
 * of products.
 */
package com.quarania.wvbusiness.data.model.commerce

import com.google.gson.annotations.SerializedName

data class CommerceBandModelDTO(
    @SerializedName("status") var status: String? = null,
    @SerializedName("code") var code: Int? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("data") var data: List<CommerceProductModelDTO>? = null
)
