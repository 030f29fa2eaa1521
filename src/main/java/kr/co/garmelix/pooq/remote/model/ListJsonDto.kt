package kr.co.garmelix.pooq.remote.model

import com.google.gson.u.c

/**
 * cellTopList and filter default to null, so either may be absent.
 */
data class ListJsonDto(
        @c("type") val type: String,
        @c("sub_type") val subType: String,
        @c("gen_time") val genTime: String,
        @c("version") val version: String,
        @c("cell_toplist") val cellTopList: CellTopListDto? = null,
        @c("filter") val filter: FilterDto? = null,
)
