/*
 * Holds one page of quality entries plus count and format fields. Three fields go through custom
 * adapters instead of Gson's default conversion.
 */
package com.quarania.wvbusiness.data.model.content

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quarania.wvbusiness.extension.StringToIntegerDeserializer
import com.quarania.wvbusiness.extension.YNConvertAdapter

data class QualityListModelDTO(
    @SerializedName("count")
    @JsonAdapter(StringToIntegerDeserializer::class)
    var count: Int = 0,

    @SerializedName("ishevc")
    @JsonAdapter(YNConvertAdapter::class)
    var isHevc: Boolean = false,

    @SerializedName("list")
    var list: List<QualityModelDTO>?,

    @SerializedName("mediatypes")
    var mediaTypes: List<String>?,

    @SerializedName("pagecount")
    @JsonAdapter(StringToIntegerDeserializer::class)
    var pageCount: Int = 0
)
