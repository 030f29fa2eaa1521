/*
 * Gson fills text from the JSON field "text"; it stays null when absent.
 */
package com.quarania.wvbusiness.data.model.common

import com.google.gson.annotations.SerializedName

data class TextPropertyModelDTO(
    @SerializedName("text")
    var text: String? = null
)
