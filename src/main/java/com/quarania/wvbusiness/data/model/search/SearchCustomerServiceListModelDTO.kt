/*
 * Groups three counts read through StringToIntegerDeserializer, plain integer score and weight_sum
 * values, a type string and a nullable list of SearchCustomerServiceModelDTO items.
 */
package com.quarania.wvbusiness.data.model.search

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quarania.wvbusiness.extension.StringToIntegerDeserializer

/**
 * The zero defaults serve only Kotlin callers, which must still pass type and list. Score and
 * weight_sum lack the adapter, so Gson reads them with its standard integer handling.
 */
data class SearchCustomerServiceListModelDTO (
    @SerializedName("count")
    @Expose
    @JsonAdapter(StringToIntegerDeserializer::class)
    val count: Int = 0,
    @SerializedName("pagecount")
    @Expose
    @JsonAdapter(StringToIntegerDeserializer::class)
    val pageCount: Int = 0,
    @SerializedName("totalcount")
    @Expose
    @JsonAdapter(StringToIntegerDeserializer::class)
    val totalCount: Int = 0,
    @SerializedName("score")
    @Expose
    val score: Int = 0,
    @SerializedName("weight_sum")
    @Expose
    val weightSum: Int = 0,
    @SerializedName("type")
    @Expose
    val type: String?,
    @SerializedName("list")
    @Expose
    val list: List<SearchCustomerServiceModelDTO>?
)
