/*
 * Holds one tag record that Gson fills from the JSON keys named in SerializedName; any absent key
 * leaves its field null.
 */
package com.quarania.wvbusiness.data.model.search

import com.google.gson.annotations.SerializedName

data class TagModelDTO(

    @SerializedName("text") val text: String? = null,

    @SerializedName("value") val value: String? = null,

    @SerializedName("code") val code: String? = null,

    @SerializedName("taggroup") val tagGroup: String? = null,

    @SerializedName("sort") val sort: String? = null

)
