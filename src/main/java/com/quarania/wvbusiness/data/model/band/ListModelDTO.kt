/*
 * Top-level list response parsed by Gson: type and version strings, a top-list cell, a filter
 * section and response metadata.
 */
package com.quarania.wvbusiness.data.model.band

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quarania.wvbusiness.extension.SingleObjectDeserializer

/**
 * Keys must match the JSON exactly, including camelCase responseTime among snake_case ones; filter
 * is read through SingleObjectDeserializer instead of Gson's default mapping, and a missing
 * responseTime leaves 0.
 */
data class ListModelDTO(
    @SerializedName("type")
    val type: String? = null,

    @SerializedName("sub_type")
    val subType: String? = null,

    @SerializedName("gen_time")
    val genTime: String? = null,

    @SerializedName("version")
    val version: String? = null,

    @SerializedName("cell_toplist")
    val cellTopList: CellTopModelDTO? = null,

    @SerializedName("filter")
    @JsonAdapter(SingleObjectDeserializer::class)
    val filter: FilterInfoModelDTO? = null,

    @SerializedName("transactionkey")
    val transactionKey : String? = null,

    @SerializedName("responseTime")
    val responseTime : Long = 0,

)
