/*
 * Top-level catalog record that holds description, version, type and id strings, plus a top
 * context and context list read through custom adapters.
 */
package com.quarania.wvbusiness.data.model.catalog

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quarania.wvbusiness.extension.JsonArrayToListDeserializer
import com.quarania.wvbusiness.extension.JsonObjectToStringDeserializer

/**
 * top_context and context_list bypass Gson's default mapping: the named deserializers must yield a
 * String and a List<String>, whatever JSON shape arrives.
 */
data class CatalogDataModelDTO(
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("version")
    var version: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("id")
    var id: String? = null,

    @JsonAdapter(JsonObjectToStringDeserializer::class)
    @SerializedName("top_context")
    var topContext: String? = null,

    @JsonAdapter(JsonArrayToListDeserializer::class)
    @SerializedName("context_list")
    var contextList: List<String>? = null,
)
