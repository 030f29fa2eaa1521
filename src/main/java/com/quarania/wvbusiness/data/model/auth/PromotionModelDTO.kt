/*
 * Carries promotion text, text colors, button label and link, which Gson binds from JSON keys
 * matching the property names.
 */
package com.quarania.wvbusiness.data.model.auth

import com.google.gson.annotations.SerializedName

/**
 * Every field is an optional String defaulting to null, so a missing key leaves it null.
 */
data class PromotionModelDTO(
    @SerializedName("text1")
    val text1: String? = null,
    @SerializedName("text1Color")
    val text1Color: String? = null,
    @SerializedName("text2")
    val text2: String? = null,
    @SerializedName("text2Color")
    val text2Color: String? = null,
    @SerializedName("button")
    val button: String? = null,
    @SerializedName("link")
    val link: String? = null
)
