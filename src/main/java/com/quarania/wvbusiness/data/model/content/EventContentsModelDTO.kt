/*
 * Wraps one page of content entries with its paging counters, parsed by Gson from a JSON object
 * whose list holds EventContentItemModelDTO items.
 */
package com.quarania.wvbusiness.data.model.content

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quarania.wvbusiness.extension.StringToIntegerDeserializer

data class EventContentsModelDTO(

    @SerializedName("type")
    val type : String?,

    @JsonAdapter(StringToIntegerDeserializer::class)
    @SerializedName("pagecount")
    val pageCount : Int?,

    @JsonAdapter(StringToIntegerDeserializer::class)
    @SerializedName("count")
    val count : Int?,

    @SerializedName("isnextpagegroup")
    val isNextPageGroup : String?,

    @SerializedName("list")
    val list : List<EventContentItemModelDTO>?
)
