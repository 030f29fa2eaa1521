/*
 * Gson-mapped image strings for three view states, normal, selected and focused; any key missing
 * from the JSON leaves its field null.
 */
package com.quarania.wvbusiness.data.model.catalog

import com.google.gson.annotations.SerializedName

data class ImageModelDTO(
    @SerializedName("normal")
    var normal: String? = null,

    @SerializedName("selected")
    var selected: String? = null,

    @SerializedName("focused")
    var focused: String? = null
)
