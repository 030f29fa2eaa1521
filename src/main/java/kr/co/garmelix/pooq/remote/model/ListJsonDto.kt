/*
 * Gson-mapped list payload header with type, sub-type, generation time and version strings, plus
 * an optional top-list cell block and filter that may be absent.
 */
package kr.co.garmelix.pooq.remote.model

import com.google.gson.annotations.SerializedName

data class ListJsonDto(
        @SerializedName("type") val type: String,
        @SerializedName("sub_type") val subType: String,
        @SerializedName("gen_time") val genTime: String,
        @SerializedName("version") val version: String,
        @SerializedName("cell_toplist") val cellTopList: CellTopListDto? = null,
        @SerializedName("filter") val filter: FilterDto? = null,
)
