/*
 * The top of the tag-group tree: a count plus a list of TagGroupModelDTO, each of which holds
 * SubTagGroupModelDTO sub-groups.
 */
package com.quarania.wvbusiness.data.model.search

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quarania.wvbusiness.extension.StringToIntegerDeserializer

data class TagGroupListModelDTO(
    @SerializedName("count") @JsonAdapter(StringToIntegerDeserializer::class) val count: Int = 0,
    @SerializedName("taggrouptitlelist") val tagGroupTitleList: List<TagGroupModelDTO>? = null
)
