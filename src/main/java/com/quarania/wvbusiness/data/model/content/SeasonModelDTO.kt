/*
 * Gson target for a season listing: a base API string, a count and the nested season entries.
 */
package com.quarania.wvbusiness.data.model.content

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quarania.wvbusiness.extension.StringToIntegerDeserializer

/**
 * count goes through StringToIntegerDeserializer instead of Gson's built-in int handling, and a
 * missing key leaves it 0.
 */
data class SeasonModelDTO(
    @SerializedName("base_api") var baseApi: String?,
    @SerializedName("count")
    @JsonAdapter(StringToIntegerDeserializer::class)
    var count: Int = 0,
    @SerializedName("season_item_list") var seasonItemList: List<SeasonItemModelDTO>?
)
