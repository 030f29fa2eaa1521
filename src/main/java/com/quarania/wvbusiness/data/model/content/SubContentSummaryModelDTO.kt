/*
 * Gson target for a sub-content summary that holds four integer counts, each read through
 * StringToIntegerDeserializer instead of Gson's built-in int parsing.
 */
package com.quarania.wvbusiness.data.model.content

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quarania.wvbusiness.extension.StringToIntegerDeserializer

/**
 * A key missing from the JSON leaves its field at 0, because an Int field that Gson never sets
 * keeps that value.
 */
data class SubContentSummaryModelDTO(
    @SerializedName("totalSeries")
    @JsonAdapter(StringToIntegerDeserializer::class)
    var totalSeries: Int = 0,
    @SerializedName("typeM")
    @JsonAdapter(StringToIntegerDeserializer::class)
    var typeM: Int = 0,
    @SerializedName("typeP")
    @JsonAdapter(StringToIntegerDeserializer::class)
    var typeP: Int = 0,
    @SerializedName("typeA")
    @JsonAdapter(StringToIntegerDeserializer::class)
    var typeA: Int = 0
)
