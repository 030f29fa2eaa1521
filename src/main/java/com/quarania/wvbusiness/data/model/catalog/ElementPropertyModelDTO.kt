/*
 * Carries an element's display data from JSON: its ui_type, text and icon, each an optional
 * string.
 */
package com.quarania.wvbusiness.data.model.catalog

import com.google.gson.annotations.SerializedName

data class ElementPropertyModelDTO(
    @SerializedName("ui_type")
    var uiType: String? = null,

    @SerializedName("text")
    var text: String? = null,

    @SerializedName("icon")
    var icon: String? = null
)
