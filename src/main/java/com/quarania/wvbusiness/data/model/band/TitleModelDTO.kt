/*
 * JSON title data; maxLine stays a string, so any numeric use needs parsing.
 */
package com.quarania.wvbusiness.data.model.band

import com.google.gson.annotations.SerializedName

data class TitleModelDTO(
    @SerializedName("icon")
    val icon: String? = null,

    @SerializedName("maxline")
    val maxLine: String? = null,

    @SerializedName("text")
    val text: String? = null,

    )
