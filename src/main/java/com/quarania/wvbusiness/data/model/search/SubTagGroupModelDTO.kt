/*
 * Describes one sub-group in the tag-search tree: an icon, a title, a count and its list of
 * TagModelDTO entries.
 */
package com.quarania.wvbusiness.data.model.search

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quarania.wvbusiness.extension.StringToIntegerDeserializer

/**
 * count is read through StringToIntegerDeserializer and stays 0 when absent, while the other
 * fields default to null.
 */
data class SubTagGroupModelDTO(
    @SerializedName("iconimage") @Expose val iconImage: String? = null,
    @SerializedName("title") @Expose val title: String? = null,
    @SerializedName("count") @JsonAdapter(StringToIntegerDeserializer::class) @Expose val count: Int = 0,
    @SerializedName("list") @Expose val list: List<TagModelDTO>? = null
)
