/*
 * Gson-mapped payload of the home response, held in HomeModelDTO.data; it carries descriptive
 * strings, an id and the LayoutModelDTO tree.
 */
package com.quarania.wvbusiness.data.model.catalog

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so keys absent from the JSON leave their fields null, and
 * responseTime stays 0.
 */
data class HomeDataModelDTO(
    @SerializedName("description")
    val description: String? = null,

    @SerializedName("version")
    val version: String? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("id")
    var id: String? = null,

    @SerializedName("layout")
    var layout: LayoutModelDTO? = null,

    @SerializedName("responseTime")
    val responseTime: Long = 0
)
