/*
 * Gson-mapped wrapper pairing a z_order string with a nullable, mutable list of GnbModelDTO
 * entries.
 */
package com.quarania.wvbusiness.data.model.catalog

import com.google.gson.annotations.SerializedName

data class GnbListModelDTO(
    @SerializedName("z_order") var zOrder: String? = null,
    @SerializedName("gnb_list") var gnbList: MutableList<GnbModelDTO>? = null
)
