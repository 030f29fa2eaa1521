/*
 * Gson-mapped envelope of the home response: a code and a message beside the HomeDataModelDTO
 * payload.
 */
package com.quarania.wvbusiness.data.model.catalog

import com.google.gson.annotations.SerializedName

data class HomeModelDTO(
    @SerializedName("code")
    val code: String? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("data")
    var data: HomeDataModelDTO? = null
)
