/*
 * Top-level wrapper for a list response, pairing metadata with optional content sections.
 */
package kr.co.garmelix.pooqV2.remote.model

import com.google.gson.annotations.SerializedName

/**
 * cellTopList and filter are nullable with null defaults, so either may be absent.
 */
data class ListJsonDto(
    @SerializedName("type")
    val type: String,

    @SerializedName("sub_type")
    val subType: String,

    @SerializedName("gen_time")
    val genTime: String,

    @SerializedName("version")
    val version: String,

    @SerializedName("cell_toplist")
    val cellTopList: CellTopListDto? = null,

    @SerializedName("filter")
    val filter: FilterDto? = null,
)
