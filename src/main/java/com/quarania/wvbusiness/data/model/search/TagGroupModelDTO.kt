/*
 * One titled tag group between TagGroupListModelDTO and SubTagGroupModelDTO, holding its tagsearch
 * string and sub-groups. count goes through StringToIntegerDeserializer and defaults to 0, and the
 * other fields default to null.
 */
package com.quarania.wvbusiness.data.model.search

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quarania.wvbusiness.extension.StringToIntegerDeserializer

data class TagGroupModelDTO(
    @SerializedName("title") val title: String? = null,
    @SerializedName("count") @JsonAdapter(StringToIntegerDeserializer::class) val count: Int = 0,
    @SerializedName("tagsearch") val tagSearch: String? = null,
    @SerializedName("tagsubgrouplist") val tagSubGroupList: List<SubTagGroupModelDTO>? = null
)
