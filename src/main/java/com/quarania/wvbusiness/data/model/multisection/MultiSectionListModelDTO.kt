/*
 * Maps a JSON object holding a list of MultiSectionModelDTO sections together with metadata about
 * that list: version strings, generation time, a home version, counts, a transaction key and a
 * change keyword. The cloneWithChangeKeyword extension copies an instance and swaps in a different
 * changeKeyword.
 */
package com.quarania.wvbusiness.data.model.multisection

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quarania.wvbusiness.extension.StringToIntegerDeserializer

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor and defaults apply
 * to keys missing from the JSON. The three count fields are read through
 * StringToIntegerDeserializer rather than Gson's own number handling.
 */
data class MultiSectionListModelDTO(
    @SerializedName("note")
    val note: String? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("version")
    val version: String? = null,

    @SerializedName("gen_time")
    val genTime: String? = null,

    @SerializedName("gen_version")
    val genVersion: String? = null,

    @SerializedName("home_version")
    val homeVersion: Int = 0,

    @SerializedName("responseTime")
    val responseTime: Long = 0,

    @SerializedName("changekeyword")
    val changeKeyword: String? = null,

    @SerializedName("transactionkey")
    val transactionKey: String? = null,

    @JsonAdapter(StringToIntegerDeserializer::class)
    @SerializedName("totalcount")
    val totalCount: Int = 0,

    @JsonAdapter(StringToIntegerDeserializer::class)
    @SerializedName("recommendprogramcount")
    val recommendProgramCount: Int = 0,

    @JsonAdapter(StringToIntegerDeserializer::class)
    @SerializedName("recommendmoviecount")
    val recommendMovieCount: Int = 0,

    @SerializedName("recommendviewtype")
    val recommendViewType: String? = null,

    @SerializedName("multisectionlist")
    val multiSectionList: List<MultiSectionModelDTO>? = null
)
