/*
 * Gson-mapped rank entry pairing an order and a thumbnail; order stays a string, not a number.
 */
package com.quarania.wvbusiness.data.model.catalog

import com.google.gson.annotations.SerializedName

data class RankModelDTO(
    @SerializedName("order")
    var order: String? = null,

    @SerializedName("thumbnail")
    var thumbnail: String? = null
)
