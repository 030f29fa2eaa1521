/*
 * Pairs nullable text and link strings, both defaulting to null so Kotlin code can build an empty
 * instance.
 */
package com.quarania.wvbusiness.data.model.search

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RecommendKeywordModelDTO(
    @SerializedName("text")
    @Expose
    val text: String? = null,
    @SerializedName("link")
    @Expose
    val link: String? = null
)
